package com.amazon.android.apay.common.model.constant

/**
 * Payment Intent Type supported by the SDK
 */
enum class PaymentIntentType(val type: String) {

    /**
     * Represents PreFetch intent Type.
     */
    @Suppress("SpellCheckingInspection")
    PREFETCH("preFetch"),
}

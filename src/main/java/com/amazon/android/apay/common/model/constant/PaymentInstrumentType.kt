package com.amazon.android.apay.common.model.constant

/**
 * Payment instrument types supported by the SDK
 */
enum class PaymentInstrumentType(val type: String) {

    /**
     * Represents a UPI payment method type.
     */
    UPI("UPI");

    /**
     * Same value as [type]
     */
    val value: String
        get() = type
}

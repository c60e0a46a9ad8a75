/*
 * Holds a fixed payment instrument type and URL, built through a mutable Builder whose setters
 * return the builder itself so calls can be chained.
 */
package com.amazon.android.apay.common.model

import com.amazon.android.apay.common.model.constant.PaymentInstrumentType

class AmazonPaymentRequest(
    val paymentInstrumentType: PaymentInstrumentType,
    val paymentUrl: String
) {

    /**
     * Both values must be given when the builder is created, so build() never sees a missing
     * field.
     */
    data class Builder(
        var paymentInstrumentType: PaymentInstrumentType,
        var paymentUrl: String
    ) {
        fun paymentInstrumentType(paymentInstrumentType: PaymentInstrumentType) =
            apply { this.paymentInstrumentType = paymentInstrumentType }

        fun paymentUrl(paymentUrl: String) =
            apply { this.paymentUrl = paymentUrl }

        fun build() = AmazonPaymentRequest(
            paymentInstrumentType,
            paymentUrl
        )
    }
}

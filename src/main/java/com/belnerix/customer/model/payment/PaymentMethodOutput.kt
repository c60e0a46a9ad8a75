/*
 * Wraps a response whose "data" array becomes PaymentMethod entries, plus a boolean "status";
 * either stays null if absent.
 */
package com.belnerix.customer.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodOutput(
    @Json(name = "data")
    var paymentMethod: List<PaymentMethod>? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

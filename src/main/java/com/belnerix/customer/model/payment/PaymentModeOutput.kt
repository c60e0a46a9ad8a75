/*
 * Wraps a response whose "data" array becomes PaymentMode entries, held in the property
 * paymentMethod, plus a boolean "status".
 */
package com.belnerix.customer.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentModeOutput(
    @Json(name = "data")
    var paymentMethod: List<PaymentMode>? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

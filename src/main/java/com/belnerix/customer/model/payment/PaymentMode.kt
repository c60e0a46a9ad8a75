/*
 * Maps one payment mode JSON object through a Moshi-generated adapter; its status is an Int, and
 * absent keys leave fields null.
 */
package com.belnerix.customer.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMode(
    @Json(name = "payment_method_id")
    var paymentMethodId: Int? = null,
    @Json(name = "payment_method_name")
    var paymentMethodName: String? = null,
    @Json(name = "payment_method_status")
    var paymentMethodStatus: Int? = null
)

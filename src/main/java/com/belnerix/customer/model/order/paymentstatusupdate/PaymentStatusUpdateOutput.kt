/*
 * Holds a payment status update response: a Boolean status, a message, and the PaymentDetails
 * parsed from the "data" key.
 */
package com.belnerix.customer.model.order.paymentstatusupdate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentStatusUpdateOutput(

    @Json(name = "data")
    var paymentDetails: PaymentDetails? = null,

    @Json(name = "message")
    var message: String? = null,

    @Json(name = "status")
    var status: Boolean? = null
)

/*
 * Holds the fields sent to report a payment outcome for an appointment or membership, converted to
 * JSON by Moshi's generated adapter.
 */
package com.belnerix.customer.model.order.paymentstatusupdate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Its status is a Boolean, unlike the String status in PaymentDetails.
 */
@JsonClass(generateAdapter = true)
data class PaymentStatusUpdateInput(
    @Json(name="membership_id")var membership_id:Int?=null,
    @Json(name="appointment_id")
    var appointmentId: Int? = null,
    @Json(name = "payment_method_id")
    var paymentMethodId: Int? = null,
    @Json(name = "status")
    var status: Boolean? = null,
    @Json(name="payment_message")
    var payment_message: String? = null,
    @Json(name="merchant_id")
    var merchant_id: String?=null,
    @Json(name="merchant_transaction_id")
    var merchant_transaction_id:String?=null,
    @Json(name = "transaction_id")
    var transaction_id:String?=null,
)

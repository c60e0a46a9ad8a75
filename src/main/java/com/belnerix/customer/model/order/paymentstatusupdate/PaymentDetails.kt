/*
 * Models the payment record that a payment status update response returns under its "data" key,
 * mapping each snake_case JSON key to a property.
 */
package com.belnerix.customer.model.order.paymentstatusupdate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and defaults to null, so Moshi's generated adapter leaves any key absent
 * from the JSON as null.
 */
@JsonClass(generateAdapter = true)
data class PaymentDetails(

    @Json(name = "appointment_date")
    var appointmentDate: String? = null,

    @Json(name = "bill_value")
    var billValue: Int? = null,

    @Json(name = "booking_id")
    var bookingId: String? = null,

    @Json(name = "patient_name")
    var patientName: String? = null,

    @Json(name = "status")
    var status: String? = null,

    @Json(name = "transaction_date")
    var transactionDate: String? = null,

    @Json(name = "payment_method_name")
    var paymentMethodName: String? = null,

    @Json(name = "payment_method_key")
    var paymentMethodKey: String? = null
)

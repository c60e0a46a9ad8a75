/*
 * Holds the single-appointment response: Moshi's generated adapter maps JSON keys "data" and
 * "status" onto nullable fields, leaving absent keys null.
 */
package com.belnerix.customer.model.order.appointment.singleappointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentDetailsOutput(
    @Json(name = "data")
    var `data`: AppointmentDetail? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

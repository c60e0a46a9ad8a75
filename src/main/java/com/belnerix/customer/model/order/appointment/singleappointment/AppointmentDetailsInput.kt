package com.belnerix.customer.model.order.appointment.singleappointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * this class used for getting details of single appointment
 */

@JsonClass(generateAdapter = true)
data class AppointmentDetailsInput(
    @Json(name = "appointment_id")
    var appointmentId: Int? = null,
)

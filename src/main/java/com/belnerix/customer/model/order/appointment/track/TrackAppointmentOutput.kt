/*
 * Top-level response: the JSON "data" object becomes trackAppointment, alongside a Boolean status
 * flag.
 */
package com.belnerix.customer.model.order.appointment.track

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackAppointmentOutput(
    @Json(name = "data")
    var trackAppointment: TrackAppointment? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

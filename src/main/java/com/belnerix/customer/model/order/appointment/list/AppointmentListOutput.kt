/*
 * Wraps a response whose "data" array decodes into AppointmentList entries, with a "status" flag
 * beside it; either one may be null.
 */
package com.belnerix.customer.model.order.appointment.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentListOutput (

    @Json(name = "data") var appointmentList: List<AppointmentList>? = null,
    @Json(name = "status") var status: Boolean? = null
)

/*
 * Links a report to an appointment and a user; status here is a string, unlike the Boolean status
 * of a track step.
 */
package com.belnerix.customer.model.order.appointment.track

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SampleTrackReport(
    @Json(name = "appointment_id")
    var appointment_id: String? = null,
    @Json(name = "user_id")
    var user_id: String? = null,
    @Json(name = "status")
    var status: String? = null,
    @Json(name = "report")
    var report: String? = null
)

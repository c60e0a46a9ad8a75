/*
 * Moshi maps the JSON "data" array to a TimeSlot list and "status" to a nullable flag.
 */
package com.belnerix.customer.model.timeslot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeSlotOutput (
    @Json(name = "data") var timeSlot: List<TimeSlot>? = null,
    @Json(name = "status") var status: Boolean? = null
)

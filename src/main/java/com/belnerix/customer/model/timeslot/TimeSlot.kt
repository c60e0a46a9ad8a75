/*
 * Holds one time slot read or written by Moshi; each field is nullable and defaults to null, so a
 * missing JSON key stays null.
 */
package com.belnerix.customer.model.timeslot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeSlot (
    @Json(name = "end_time")
    var endTime: String?=null,

    @Json(name = "id") var id: Int ?= null,
    @Json(name = "start_time") var startTime: String ?=null,

)

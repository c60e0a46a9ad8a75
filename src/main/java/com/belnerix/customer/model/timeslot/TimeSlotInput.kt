/*
 * Carries the city_id, date and search values mapped by Moshi; each field is nullable and starts
 * as null until set.
 */
package com.belnerix.customer.model.timeslot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeSlotInput (
    @Json(name = "city_id")
    var city_id: Int?=null,
    @Json(name = "date") var date: String?=null,
    @Json(name = "search") var search: String?=null
)

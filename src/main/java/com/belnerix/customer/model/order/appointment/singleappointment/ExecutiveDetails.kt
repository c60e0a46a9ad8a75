package com.belnerix.customer.model.order.appointment.singleappointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The sample collector assigned to the appointment; coordinates and rating are text.
 */
@JsonClass(generateAdapter = true)
data class ExecutiveDetails(
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "designation")
    var designation: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "profile_details")
    var profile_details: String? = null,
    @Json(name = "rating")
    var rating: String? = null,
    @Json(name = "profile")
    var profile: String? = null,
    @Json(name = "latitude")
    var latitude: String? = null,
    @Json(name = "longitude")
    var longitude: String? = null
)

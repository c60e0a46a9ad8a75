/*
 * Holds executive and service ratings and reviews for one appointment, serialized by Moshi.
 */
package com.belnerix.customer.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Here appointmentId is an Int, so it becomes a JSON number, while the ratings are strings.
 */
@JsonClass(generateAdapter = true)
data class RatingInput(
    @Json(name = "appointment_id") var appointmentId: Int? = null,
    @Json(name = "executive_rating") var executiveRating: String? = null,
    @Json(name = "executive_review") var executiveReview: String? = null,
    @Json(name = "service_rating") var serviceRating: String? = null,
    @Json(name = "service_review") var serviceReview: String? = null
)

/*
 * Holds one appointment entry decoded by Moshi, each property read from the snake_case JSON key
 * named in its @Json annotation.
 */
package com.belnerix.customer.model.order.appointment.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that field
 * null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class AppointmentList (

    @Json(name = "appointment_id") var appointmentId: Int? = null,
    @Json(name = "bill_value") var billValue: Int? = null,
    @Json(name = "booked_on") var bookedOn: String? = null,
    @Json(name = "booking_id") var bookingId: String? = null,
    @Json(name = "booking_status") var bookingStatus: String? = null,
    @Json(name = "rating_status") var ratingStatus: String? = null,
    @Json(name = "executive_rating_status") var executiveRatingStatus: String? = null,
    @Json(name = "service_rating_status") var serviceRatingStatus: String? = null,
    @Json(name = "status_key") var statusKey: String? = null,
    @Json(name = "is_delivered") var isDelivered: Int? = null

)

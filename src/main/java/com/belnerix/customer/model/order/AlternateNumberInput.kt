/*
 * Pairs an appointment id with an alternate number for JSON serialization by Moshi.
 */
package com.belnerix.customer.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternateNumberInput(
    @Json(name = "appointment_id") var appointmentId: String? = null,
    @Json(name = "alt_number") var altNumber: String? = null
)

/*
 * Describes one uploaded prescription record, with each field nullable and defaulting to null when
 * its JSON key is absent.
 */
package com.belnerix.customer.model.prescription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key file maps to fileArray, a list of FileString wrappers rather than one string.
 */
@JsonClass(generateAdapter = true)
data class UploadedPrescription(
        @Json(name = "appointment_id")
        var appointmentId: Int? = null,
        @Json(name = "booking_string")
        var bookingString: String? = null,
        @Json(name = "file")
        var fileArray: List<FileString>? = null,
        @Json(name = "id")
        var id: Int? = null,
        @Json(name = "status")
        var status: String? = null
)

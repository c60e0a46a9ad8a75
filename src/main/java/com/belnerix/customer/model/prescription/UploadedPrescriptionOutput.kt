/*
 * Wraps a response whose data key holds a list of UploadedPrescription entries, next to a boolean
 * status.
 */
package com.belnerix.customer.model.prescription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadedPrescriptionOutput(
        @Json(name = "data")
        var uploadedPrescription: List<UploadedPrescription>? = null,

        @Json(name = "status")
        var status: Boolean? = null
)

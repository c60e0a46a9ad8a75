package com.belnerix.customer.model.patient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the patient_id that a patient deletion request sends as JSON.
 */
@JsonClass(generateAdapter = true)
data class DeletePatientInput(
    @Json(name = "patient_id")
    var patientId: Int? = null,
)

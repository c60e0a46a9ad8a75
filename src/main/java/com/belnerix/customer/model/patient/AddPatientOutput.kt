/*
 * Holds the reply to adding a patient, which Moshi reads from the JSON keys message, status and
 * patient_id.
 */
package com.belnerix.customer.model.patient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddPatientOutput(
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null,
    @Json(name = "patient_id")
    var patientId: String? = null,
)

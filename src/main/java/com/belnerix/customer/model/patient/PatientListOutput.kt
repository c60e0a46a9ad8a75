/*
 * Envelope for a patient-list response, pairing the records under "data" with a message and status
 * flag.
 */
package com.belnerix.customer.model.patient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields default to null, so a response without "data" still parses.
 */
@JsonClass(generateAdapter = true)
data class PatientListOutput(
    @Json(name = "data")
    var patientList:List<PatientList>?=null,
    @Json(name = "message")
    var message: String?=null,
    @Json(name = "status")
    var status:Boolean?=null
)

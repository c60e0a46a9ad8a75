/*
 * Carries a prescription id and a city id, read from and written as the JSON keys prescription_id
 * and city_id.
 */
package com.belnerix.customer.model.prescription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletePrescriptionInput(
        @Json(name = "prescription_id")
        var prescriptionId: String? = null,
        @Json(name = "city_id")
        var city_id: Int? = null
)

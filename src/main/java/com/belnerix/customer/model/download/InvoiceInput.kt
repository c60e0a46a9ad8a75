package com.belnerix.customer.model.download

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The appointment an invoice or a repeat is asked for.
 */
@JsonClass(generateAdapter = true)
data class InvoiceInput(
    @Json(name = "appointment_id")
    var appointmentId: Int? = null,
    @Json(name = "city_id")
    var city_id: Int? = null
)

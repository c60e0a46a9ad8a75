/*
 * Request body that checks a change to an existing appointment: slot, date, patient, address, city
 * and cart lines, each under its snake_case key.
 */
package com.belnerix.customer.model.order.editappointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields default to null, and cart_items holds CheckEditAppointmentCartItems entries, which
 * Moshi writes with their own generated adapter.
 */
@JsonClass(generateAdapter = true)
data class CheckEditAppointmentInput(
    @Json(name = "appointment_id")
    var appointment_id: String? = null,

    @Json(name = "time_slot_id")
    var time_slot_id: String? = null,

    @Json(name = "date")
    var date: String? = null,

    @Json(name = "patient_id")
    var patient_id: String? = null,

    @Json(name = "address_id")
    var address_id: String? = null,

    @Json(name = "city_id")
    var city_id: String? = null,

    @Json(name = "cart_items")
    var cart_items: List<CheckEditAppointmentCartItems>? = null
)

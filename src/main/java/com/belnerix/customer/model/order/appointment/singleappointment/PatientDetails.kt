package com.belnerix.customer.model.order.appointment.singleappointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The patient, or under patient_address the address, of an appointment.
 */
@JsonClass(generateAdapter = true)
data class PatientDetails(
    @Json(name = "patient_id")
    var patient_id: Int? = null,
    @Json(name = "mobile_number")
    var mobileNumber: String? = null,
    @Json(name = "address_id")
    var address_id: Int? = null,
    @Json(name = "address")
    var address: String? = null,
    @Json(name = "latitude")
    var latitude: String? = null,
    @Json(name = "longitude")
    var longitude: String? = null
)

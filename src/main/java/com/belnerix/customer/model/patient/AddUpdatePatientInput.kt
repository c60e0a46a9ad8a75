/*
 * Carries one patient's details for an add or update request, mapped by Moshi to the snake_case
 * keys named in each Json annotation.
 */
package com.belnerix.customer.model.patient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so a caller can fill only the fields it has; age,
 * dob and the phone numbers are kept as strings.
 */
@JsonClass(generateAdapter = true)
data class AddUpdatePatientInput(
    @Json(name = "address_id")
    var addressId: String? = null,
    @Json(name = "age")
    var age: String? = null,
    @Json(name = "dob")
    var dob: String? = null,
    @Json(name = "city_id")
    var city_id: String? = null,
    @Json(name = "email")
    var email: String? = null,
    @Json(name = "gender")
    var gender: String? = null,
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "alternate_mobile_number")
    var mobileNumberAlternate: String? = null,
    @Json(name = "mobile_number")
    var mobileNumber: String? = null,
    @Json(name = "whatsapp_number")
    var whatsappNumber: String? = null,
    @Json(name = "patient_name")
    var patientName: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "relationship")
    var relationship: String? = null
)

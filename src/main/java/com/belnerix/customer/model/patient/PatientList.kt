/*
 * Describes one patient record as it arrives in JSON, with Moshi's generated adapter mapping each
 * snake_case key onto a property. Callers get contact numbers, address, identity and relationship
 * details as plain values to read or edit in place.
 */
package com.belnerix.customer.model.patient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is a nullable var defaulting to null, so an absent or null key yields null
 * instead of a parse failure. city_id keeps its JSON spelling and is a String, while addressId is
 * an Int.
 */
@JsonClass(generateAdapter = true)
data class PatientList(
    @Json(name = "address_id")
    var addressId:Int?=null,
    @Json(name = "age")
    var age:Int?=null,
    @Json(name = "dob")
    var dob:String?=null,
    @Json(name = "email")
    var email:String?=null,
    @Json(name = "city_id")
    var city_id:String?=null,
    @Json(name = "gender")
    var gender:String?=null,
    @Json(name = "id")
    var id:Int?=null,
    @Json(name = "address")
    var address:String?=null,
    @Json(name = "landmark")
    var landmark:String?=null,
    @Json(name = "mobile_number")
    var mobileNumber:String?=null,
    @Json(name = "whatsapp_number")
    var whatsappNumber:String?=null,
    @Json(name = "alternate_mobile_number")
    var alternateMobileNumber:String?=null,
    @Json(name = "patient_name")
    var patientName:String?=null,
    @Json(name = "title")
    var title:String?=null,
    @Json(name = "relationship")
    var relationship:String?=null
)

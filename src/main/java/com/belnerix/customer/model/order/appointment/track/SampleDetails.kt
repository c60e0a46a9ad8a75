/*
 * Carries patient, address and billing fields of one tracked sample, mapped by Moshi from the
 * snake_case keys in each annotation.
 */
package com.belnerix.customer.model.order.appointment.track

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so an absent key leaves it null rather than failing the parse.
 */
@JsonClass(generateAdapter = true)
data class SampleDetails(
    @Json(name = "address")
    var address: String? = null,
    @Json(name = "bill_value")
    var billValue: Int? = null,
    @Json(name = "date_of_birth")
    var dateOfBirth: String? = null,
    @Json(name = "gender")
    var gender: String? = null,
    @Json(name = "landmark")
    var landmark: String? = null,
    @Json(name = "patient_name")
    var patientName: String? = null,
    @Json(name = "payment_status")
    var paymentStatus: String? = null
)

/*
 * Holds the appointment_id and appointment_string from a create-order response; absent JSON keys
 * leave these fields null.
 */
package com.belnerix.customer.model.order.createorder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderDetails(

    @Json(name = "appointment_id")
    var appointmentId: Int? = null,

    @Json(name = "appointment_string")
    var appointmentString: String? = null,
)

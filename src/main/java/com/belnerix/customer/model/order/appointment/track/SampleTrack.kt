/*
 * Models one tracking step of a sample: its name, date text and a Boolean status, mapped by Moshi.
 */
package com.belnerix.customer.model.order.appointment.track

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SampleTrack(
    @Json(name = "date")
    var date: String? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

package com.belnerix.customer.model.order.appointment.singleappointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The booked date and time slot, as display text.
 */
@JsonClass(generateAdapter = true)
data class SlotDetails(
    @Json(name = "date")
    var date: String? = null,
    @Json(name = "time")
    var time: String? = null,
    @Json(name = "time_slot_id")
    var time_slot_id: Int? = null
)

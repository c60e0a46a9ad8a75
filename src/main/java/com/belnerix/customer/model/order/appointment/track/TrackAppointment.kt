/*
 * Groups one sample's details, its tracking steps in JSON order and its reports; Moshi matches the
 * key "Reports" case-sensitively, capital R included.
 */
package com.belnerix.customer.model.order.appointment.track

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackAppointment(
    @Json(name = "sample_details")
    var sampleDetails: SampleDetails? = null,
    @Json(name = "sample_track")
    var sampleTrack: List<SampleTrack>? = null,
    @Json(name = "Reports")
    var Reports: List<SampleTrackReport>? = null
)

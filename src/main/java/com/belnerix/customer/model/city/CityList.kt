package com.belnerix.customer.model.city

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One city. Coordinates are text and status is "1" when the service runs there.
 */
@JsonClass(generateAdapter = true)
data class CityList(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "latitude")
    var latitude: String? = null,
    @Json(name = "longitude")
    var longitude: String? = null,
    @Json(name = "status")
    var status: String? = null
)

package com.belnerix.customer.model.city

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Coordinates the city is looked up by, as text like the other location inputs.
 */
@JsonClass(generateAdapter = true)
data class CityInput(
    @Json(name = "latitude")
    var latitude: String? = null,
    @Json(name = "longitude")
    var longitude: String? = null
)

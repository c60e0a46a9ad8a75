package com.belnerix.customer.model.city

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The city that serves the given point; an id of 0 means none does.
 */
@JsonClass(generateAdapter = true)
data class SingleCityDetailsOutput(
    @Json(name = "data")
    var cityList: CityList? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

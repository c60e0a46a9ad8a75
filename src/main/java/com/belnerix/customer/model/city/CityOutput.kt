package com.belnerix.customer.model.city

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every city under "data".
 */
@JsonClass(generateAdapter = true)
data class CityOutput(
    @Json(name = "data")
    var cityList: List<CityList>? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

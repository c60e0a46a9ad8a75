/*
 * Holds address fields for Moshi to write as JSON, naming the city only by city_id, unlike
 * AddressDetails, which also has city_name.
 */
package com.belnerix.customer.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any field not set before writing keeps its default of null.
 */
@JsonClass(generateAdapter = true)
data class AddressInput(
    @Json(name = "address") var address: String? = null,
    @Json(name = "id") var id: Int? = null,
    @Json(name = "city_id") var city_id: Int? = null,
    @Json(name = "landmark") var landmark: String? = null,
    @Json(name = "latitude") var latitude: String? = null,
    @Json(name = "longitude") var longitude: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "type") var type: Int? = null
)

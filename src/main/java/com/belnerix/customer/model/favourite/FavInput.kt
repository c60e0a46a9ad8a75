package com.belnerix.customer.model.favourite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Toggles one product in the favourites; type is "test" or "package".
 */
@JsonClass(generateAdapter = true)
data class FavInput(
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "city_id")
    var city_id: Int? = null
)

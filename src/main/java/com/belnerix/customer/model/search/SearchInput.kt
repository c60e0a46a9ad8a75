/*
 * Request body for a search, serialized by Moshi from the search text, coordinates and city id.
 */
package com.belnerix.customer.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Coordinates are strings, not numbers; with Moshi's default settings, null fields are left out.
 */
@JsonClass(generateAdapter = true)
data class SearchInput(
    @Json(name = "search_text")
    var searchText: String? = null,


    @Json(name = "latitude")
    var latitude: String? = null,

    @Json(name = "longitude")
    var longitude: String? = null,

    @Json(name = "city_id")
    var city_id: Int? = null
)

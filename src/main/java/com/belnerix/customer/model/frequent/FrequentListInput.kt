/*
 * Request body for fetching a frequent list, serialized by Moshi with a lab test id, city id and
 * coordinates held as strings.
 */
package com.belnerix.customer.model.frequent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrequentListInput(
    @Json(name = "lab_test_id")
    var labTestId: String? = null,
    @Json(name = "city_id")
    var city_id: Int? = null,
    @Json(name = "latitude")
    var latitude: String? = null,
    @Json(name = "longitude")
    var longitude: String? = null
)

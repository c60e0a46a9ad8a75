/*
 * Request body with a name and city_id; Moshi omits null fields unless serializeNulls is enabled.
 */
package com.belnerix.customer.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateMissingTestInput(
    @Json(name = "name")
    var name: String? = null,

    @Json(name = "city_id")
    var city_id: Int? = null
)

package com.belnerix.customer.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One intro slide: a title and an image URL.
 */
@JsonClass(generateAdapter = true)
data class IntroBannerList(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "image")
    var image: String? = null
)

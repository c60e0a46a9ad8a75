package com.belnerix.customer.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One banner, testimonial or tip amount. value carries a tip amount as integer text, link a testimonial video.
 */
@JsonClass(generateAdapter = true)
data class BannerList(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "link")
    var link: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "product_id")
    var product_id: Int? = null,
    @Json(name = "value")
    var value: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "city_id")
    var city_id: Int? = null,
    @Json(name = "sort_order")
    var sort_order: Int? = null
)

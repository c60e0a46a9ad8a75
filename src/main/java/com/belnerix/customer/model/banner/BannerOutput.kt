package com.belnerix.customer.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The banners arrive under "data"; an absent key leaves null, not an empty list.
 */
@JsonClass(generateAdapter = true)
data class BannerOutput(
    @Json(name = "data")
    var bannerList: List<BannerList>? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

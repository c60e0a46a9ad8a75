package com.belnerix.customer.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The intro slides arrive under "data".
 */
@JsonClass(generateAdapter = true)
data class IntroBannerOutput(
    @Json(name = "data")
    var introBannerList: List<IntroBannerList>? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

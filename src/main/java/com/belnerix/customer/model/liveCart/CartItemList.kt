package com.belnerix.customer.model.liveCart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The live cart under "data".
 */
@JsonClass(generateAdapter = true)
data class CartItemList(
    @Json(name = "data")
    var data: LiveCartItems? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

/*
 * Groups a cart's lines with that cart's id and city id.
 */
package com.belnerix.customer.model.liveCart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing cart_items key leaves the list null rather than empty.
 */
@JsonClass(generateAdapter = true)
data class LiveCartItems(

    @Json(name = "cart_items")
    var cart_items: List<LiveCartItemList>? = null,
    @Json(name = "city_id")
    var city_id: Int? = null,
    @Json(name = "cart_id")
    var cart_id: Int? = null

)

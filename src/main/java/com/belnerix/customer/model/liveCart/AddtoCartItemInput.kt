package com.belnerix.customer.model.liveCart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Add, look up or remove one cart item. A removal names the cart row by cart_id and cart_items_id.
 */
@JsonClass(generateAdapter = true)
data class AddtoCartItemInput(
    @Json(name = "city_id")
    var city_id: Int? = null,
    @Json(name = "product_id")
    var product_id: Int? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "cart_id")
    var cart_id: Int? = null,
    @Json(name = "cart_items_id")
    var cart_items_id: Int? = null
)

/*
 * Request body for a delivery charge lookup, mapped by Moshi to snake_case JSON keys such as
 * cart_items.
 */
package com.belnerix.customer.model.order.deliverycharge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field is nullable with a null default, so keys absent from parsed JSON come back as null,
 * and is_pre_promotion is carried as a number rather than a boolean.
 */
@JsonClass(generateAdapter = true)
data class DeliveryChargeInput(
    @Json(name = "city_id")
    var city_id: String? = null,

    @Json(name = "time_slot_id")
    var time_slot_id: String? = null,

    @Json(name = "membership_id")
    var membership_id: String? = null,

    @Json(name = "is_pre_promotion")
    var is_pre_promotion: Int? = null,

    @Json(name = "cart_items")
    var cartItems: List<DeliveryChargeCartItem>? = null
)

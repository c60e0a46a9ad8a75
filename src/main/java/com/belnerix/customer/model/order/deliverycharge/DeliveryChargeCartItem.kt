/*
 * Moshi-mapped cart entry with only id, price and type; unlike CartItem it has no clinical_history
 * field.
 */
package com.belnerix.customer.model.order.deliverycharge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryChargeCartItem(

    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "price")
    var price: Int? = null,

    @Json(name = "type")
    var type: String? = null,
)

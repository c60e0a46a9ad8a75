/*
 * Moshi-mapped cart entry with id, price, type and clinical_history; each field is nullable and
 * stays null when its key is absent.
 */
package com.belnerix.customer.model.order.createorder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItem(

    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "price")
    var price: Int? = null,

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "clinical_history")
    var clinicalHistory: String? =null,

)

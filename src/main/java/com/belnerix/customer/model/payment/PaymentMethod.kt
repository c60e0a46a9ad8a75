/*
 * A Moshi-generated adapter maps one payment method JSON object onto these fields, and any missing
 * key leaves its field null.
 */
package com.belnerix.customer.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethod(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "search")
    var search: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "key")
    var key: String? = null,
    @Json(name = "name")
    var name: String? = null
)

/*
 * Moshi-mapped response envelope: the data object decodes into CreateOrderDetails, alongside
 * message text and a status flag, all nullable.
 */
package com.belnerix.customer.model.order.createorder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderOutput(

    @Json(name = "data")
    var createOrderDetails: CreateOrderDetails? = null,

    @Json(name = "message")
    var message: String? = null,

    @Json(name = "status")
    var status: Boolean? = null,
)

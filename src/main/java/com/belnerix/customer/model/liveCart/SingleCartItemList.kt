/*
 * Wraps one cart line together with a status flag and a message.
 */
package com.belnerix.customer.model.liveCart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so absent keys decode to null, data included.
 */
@JsonClass(generateAdapter = true)
data class SingleCartItemList(

    @Json(name = "data")
    var data: LiveCartItemList? = null,

    @Json(name = "message")
    var message: String? = null,

    @Json(name = "status")
    var status: Boolean? = null
)

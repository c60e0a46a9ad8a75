/*
 * Wraps a card-list response: the JSON key data fills userDetails with AddCardInput records,
 * beside a message and a boolean status.
 */
package com.belnerix.customer.model.user.cardDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCardsOutput(
    @Json(name = "data")
    var userDetails: List<AddCardInput>?= null,
    @Json(name = "message")
    var message: String?= null,
    @Json(name = "status")
    var status: Boolean?= null,


)

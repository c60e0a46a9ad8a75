/*
 * Maps one payment card record to and from JSON with Moshi; UserCardsOutput reuses it for each
 * card in its list.
 */
package com.belnerix.customer.model.user.cardDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so absent keys decode to null.
 */
@JsonClass(generateAdapter = true)
data class AddCardInput(
    @Json(name = "user_id")
    var user_id: Int? = null,
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "card_id")
    var card_id: Int? = null,
    @Json(name = "status")
    var status: String? = null,
    @Json(name = "card_holder_name")
    var card_holder_name: String? = null,
    @Json(name = "card_number")
    var card_number: String? = null,
    @Json(name = "month")
    var month: String? = null,
    @Json(name = "year")
    var year: String? = null,
    @Json(name = "cvv")
    var cvv: String? = null

)

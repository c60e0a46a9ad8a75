/*
 * Holds payment card data that Moshi maps to and from snake_case JSON keys, with the expiry nested
 * as its own object.
 */
package com.belnerix.customer.model.paymentModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardDetails(
    @Json(name = "card_number") var cardNumber: String? = null,
    @Json(name = "card_holder_name") var cardHolderName: String? = null,
    @Json(name = "cvv") var cvv: String? = null,
    @Json(name = "expiry") var expiry: CardExpiryDetails? = null
)

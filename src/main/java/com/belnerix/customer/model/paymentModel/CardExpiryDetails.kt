/*
 * Holds a card expiry's month and year as strings, nested under the card JSON's expiry key.
 */
package com.belnerix.customer.model.paymentModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardExpiryDetails(
    @Json(name = "month") var month: String? = null,
    @Json(name = "year") var year: String? = null
)

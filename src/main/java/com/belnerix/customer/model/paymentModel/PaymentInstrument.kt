/*
 * Moshi maps this to a JSON object; every property is nullable with a null default, so any absent
 * key simply stays null.
 */
package com.belnerix.customer.model.paymentModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInstrument(
    @Json(name = "type")
    var type : String?   = null,

    @Json(name = "targetApp")
    var targetApp : String? = null,

    @Json(name = "vpa")
    var vpa : String? = null,

    @Json(name = "card_details")
    var cardDetails : CardDetails? = null
)

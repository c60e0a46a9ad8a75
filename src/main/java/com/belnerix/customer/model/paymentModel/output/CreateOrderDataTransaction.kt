/*
 * Transaction record nested as data inside CreateOrderData. Ids, amount, state and response code
 * all arrive as nullable strings, so callers must parse amount themselves and allow null for every
 * field. instrumentResponse nests one more object.
 */
package com.belnerix.customer.model.paymentModel.output

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderDataTransaction(
    @Json(name = "merchantId")
    var merchantId : String? = null,

    @Json(name = "merchantTransactionId")
    var merchantTransactionId : String? = null,

    @Json(name = "transactionId")
    var transactionId : String? = null,

    @Json(name = "amount")
    var amount : String? = null,

    @Json(name = "state")
    var state : String? = null,

    @Json(name = "responseCode")
    var responseCode : String? = null,

    @Json(name = "instrumentResponse")
    var instrumentResponse : InstrumentResponse? = null
)

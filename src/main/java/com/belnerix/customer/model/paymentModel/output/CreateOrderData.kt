/*
 * Middle layer of the create-order response, nested under data in CreateOrderPhonePeOutput. It
 * carries a success flag, code, message and strings named for a SHA-256 value and Base64 text. It
 * nests the transaction under its own data key.
 */
package com.belnerix.customer.model.paymentModel.output

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderData(
    @Json(name = "success")
    var success : Boolean? = null,

    @Json(name = "code")
    var code : String? = null,

    @Json(name = "generatedSHA256")
    var generatedSHA256 : String? = null,

    @Json(name = "base64EncodedString")
    var base64EncodedString : String? = null,

    @Json(name = "message")
    var message : String? = null,

    @Json(name = "data")
    var data : CreateOrderDataTransaction? = null

)

/*
 * Outermost response object: Moshi fills status and the nested CreateOrderData, leaving either
 * null when its key is missing.
 */
package com.belnerix.customer.model.paymentModel.output

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderPhonePeOutput(
    @Json(name = "status")
    var status : Boolean? = null,

    @Json(name = "data")
    var data : CreateOrderData?   = null
)

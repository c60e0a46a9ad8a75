/*
 * Innermost part of the transaction. Moshi reads type, intentUrl and the nested redirectInfo, each
 * left null when absent.
 */
package com.belnerix.customer.model.paymentModel.output

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstrumentResponse(
    @Json(name = "type")
    var type : String? = null,

    @Json(name = "intentUrl")
    var intentUrl : String?   = null,

    @Json(name = "redirectInfo")
    var redirectInfo : RedirectInfo?= null
)

/*
 * Holds a url and a method string read from JSON; each stays null when its key is missing.
 */
package com.belnerix.customer.model.paymentModel.output

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedirectInfo(
        @Json(name = "url")
        var url: String? = null,
        @Json(name = "method")
        var method: String? = null
)

package com.belnerix.customer.model.download

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * data holds the invoice URL; a repeat leaves it null and reports in message.
 */
@JsonClass(generateAdapter = true)
data class InvoiceOutput(
    @Json(name = "data")
    var data: String? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

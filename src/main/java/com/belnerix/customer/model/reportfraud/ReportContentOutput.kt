/*
 * Wraps the report entries from a JSON response, together with its message and status flag.
 */
package com.belnerix.customer.model.reportfraud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportContentOutput(
    @Json(name = "data")
    var reportContent: List<ReportContent>? = null,

    @Json(name = "message")
    var message: String? = null,

    @Json(name = "status")
    var status: Boolean? = null
)

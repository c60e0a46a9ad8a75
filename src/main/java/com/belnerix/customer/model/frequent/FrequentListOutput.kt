/*
 * Response wrapper that Moshi decodes, where the JSON "data" array becomes frequentListDetails
 * beside a message and boolean status, each null when absent.
 */
package com.belnerix.customer.model.frequent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrequentListOutput(
    @Json(name = "data")
    var frequentListDetails: List<FrequentListDetails>? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

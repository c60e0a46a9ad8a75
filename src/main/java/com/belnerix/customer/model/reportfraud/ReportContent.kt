/*
 * Holds one report entry, an id and a name, which Moshi parses from JSON.
 */
package com.belnerix.customer.model.reportfraud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportContent(

    @Json(name = "id")

    var id: Int? = null,
    @Json(name = "name")

    var name: String? = null,
)

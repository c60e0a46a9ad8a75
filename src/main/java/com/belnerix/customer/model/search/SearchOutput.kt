/*
 * Parsed search response; "data" maps to packageAndTests, and a missing "status" key leaves false.
 */
package com.belnerix.customer.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchOutput(
    @Json(name = "data")
    var packageAndTests: PackageAndTests? = null,

    @Json(name = "status")
    var status: Boolean? = false

)

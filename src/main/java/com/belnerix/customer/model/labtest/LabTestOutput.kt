package com.belnerix.customer.model.labtest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of lab tests under "data", like PackageOutput for packages.
 */
@JsonClass(generateAdapter = true)
data class LabTestOutput(
    @Json(name = "data")
    var labTestDetails: List<LabTestDetails>? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null,
    @Json(name = "is_next_page_available")
    var isNextPageAvailable: Boolean? = null
)

/*
 * Carries one page of package details plus the response status, message and next-page flag.
 */
package com.belnerix.customer.model.testpackage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent JSON keys leave the matching property null.
 */
@JsonClass(generateAdapter = true)
data class PackageOutput(
    @Json(name = "data")
    var packageDetails: List<PackageDetails>? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null,
    @Json(name = "is_next_page_available")
    var isNextPageAvailable: Boolean? = null
)

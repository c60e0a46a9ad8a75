/*
 * Same response envelope shape as the list form, but its data key holds a single package details
 * object instead of a list.
 */
package com.belnerix.customer.model.testpackage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PackageSingleOutput(
    @Json(name = "data")
    var packageDetails: PackageDetails? = null,
    @Json(name = "message")
    var message: kotlin.String? = null,
    @Json(name = "status")
    var status: kotlin.Boolean? = null,
    @Json(name = "is_next_page_available")
    var isNextPageAvailable: kotlin.Boolean? = null
)

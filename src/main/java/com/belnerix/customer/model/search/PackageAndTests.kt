/*
 * Groups search results into lab tests and packages; either list stays null when its key is
 * absent.
 */
package com.belnerix.customer.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PackageAndTests(
    @Json(name = "lab_test")

    var labTestList: List<LabTestList>? = null,

    @Json(name = "packages")
    var packageList: List<PackageList>? = null,

    )

/*
 * Holds one package's name and its lab tests, read from JSON through Moshi.
 */
package com.belnerix.customer.model.testpackage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PackageLabTest(
    @Json(name = "lab_test")
    var labTest: List<LabTest?>? = null,
    @Json(name = "package_name")
    var packageName: String? = null
)

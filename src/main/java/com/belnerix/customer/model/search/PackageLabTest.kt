/*
 * Moshi model that groups a package's lab tests under a package name; JSON key lab_test fills
 * packageLabTest.
 */
package com.belnerix.customer.model.search

import com.belnerix.customer.model.testpackage.LabTest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PackageLabTest(
    @Json(name = "lab_test")
    var packageLabTest: List<LabTest>? = null,


    @Json(name = "package_name")
    var packageName: String? = ""
)

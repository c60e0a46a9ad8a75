/*
 * Holds one lab test's name from JSON key "test_name"; null when absent.
 */
package com.belnerix.customer.model.testpackage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabTest(
    @Json(name = "test_name")
    var testName: String? = null
)

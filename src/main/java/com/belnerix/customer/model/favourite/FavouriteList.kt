package com.belnerix.customer.model.favourite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The favourite packages and lab tests, each list null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class FavouriteList(
    @Json(name = "health_package")
    var healthPackage: List<HealthPackage>? = null,
    @Json(name = "lab_test")
    var labTest: List<LabTest>? = null
)

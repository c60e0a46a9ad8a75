/*
 * Holds one health package record decoded from JSON by Moshi, with each property bound to its
 * snake_case key through @Json. Every property is nullable and defaults to null, so a missing key
 * leaves it null rather than failing the decode. Nested lab tests and BOGO details decode into
 * lists of their own model types.
 */
package com.belnerix.customer.model.favourite

import com.belnerix.customer.model.search.PackageLabTest
import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi's codegen build the adapter at compile time, so decoding needs
 * no reflection. Prices arrive as strings and isFavourite as an Int, so callers must parse or
 * compare them as those types.
 */
@JsonClass(generateAdapter = true)
data class HealthPackage(
    @Json(name = "description") var description: String?=null,
    @Json(name = "discount") var discount: Int? =null,
    @Json(name = "id") var id: Int?=null,
    @Json(name = "lab_test_count") var labTestCount: Int?=null,
    @Json(name = "is_favourite") var isFavourite: Int?=null,
    @Json(name = "type") var type: String?=null,
    @Json(name = "hiv") var hiv: String?= null,
    @Json(name = "cytology") var cytology: String?=null,
    @Json(name = "mrp_price") var mrpPrice: String?=null,
    @Json(name = "name") var name: String?=null,
    @Json(name = "lab_test") var labTest: List<PackageLabTest>?=null,
    @Json(name = "offer_price") var offerPrice: String?=null,
    @Json(name = "tat") var tat: String?= null,
    @Json(name = "status") var status: String?=null,
    @Json(name = "is_test_preparation") var is_test_preparation: String?= null,
    @Json(name = "is_bogo") var is_bogo: String?= null,
    @Json(name = "bogo_details") var bogo_details: List<BOGOProductDetails>?= null,

)

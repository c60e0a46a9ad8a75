/*
 * Moshi model for one package in search results: its prices, discount, test count, flags, nested
 * lab-test groups and buy-one-get-one details. Counts and ids arrive as Ints, while prices and
 * flags such as is_bogo arrive as strings. When a key is missing, the generated adapter uses the
 * property's default value.
 */
package com.belnerix.customer.model.search

import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults differ: most strings start empty, but hiv, cytology, is_bogo and both lists start null,
 * so callers must handle both cases.
 */
@JsonClass(generateAdapter = true)
data class PackageList(
    @Json(name = "description")
    var description: String? = "",

    @Json(name = "discount")
    var discount: Int? = 0,

    @Json(name = "id")
    var id: Int? = 0,

    @Json(name = "is_favourite")
    var isFavourite: Int? = 0,

    @Json(name = "lab_test")
    var labTest: List<PackageLabTest>? = null,

    @Json(name = "lab_test_count")
    var labTestCount: Int? = 0,

    @Json(name = "mrp_price")
    var mrpPrice: String? = "",

    @Json(name = "name")
    var name: String? = "",

    @Json(name = "offer_price")
    var offerPrice: String? = "",

    @Json(name = "tat")
    var tat: String? = "",

    @Json(name = "type")
    var type: String? = "",

    @Json(name = "status")
    var status: String? = "",

    @Json(name = "is_test_preparation")
    var is_test_preparation: String? = "",
    @Json(name = "hiv")
    var hiv: String? = null,

    @Json(name = "cytology")
    var cytology: String? = null,

    @Json(name = "is_bogo")
    var is_bogo: String? = null,

    @Json(name = "bogo_details")
    var bogo_details: List<BOGOProductDetails>? = null
)

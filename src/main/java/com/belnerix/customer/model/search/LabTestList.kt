/*
 * Describes one lab test parsed from JSON, with prices, demographic fields, flags and optional
 * buy-one-get-one details.
 */
package com.belnerix.customer.model.search

import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter maps each snake_case key to its property. Every property is nullable
 * and defaults to null, so a missing key leaves null. Prices and most flags stay strings as sent,
 * while discount, id and is_favourite are integers, so a JSON value of the wrong type makes
 * parsing fail.
 */
@JsonClass(generateAdapter = true)
data class LabTestList(
    @Json(name = "age_group")

    var ageGroup: String? = null,
    @Json(name = "description")

    var description: String? = null,

    @Json(name = "discount")

    var discount: Int? = null,
    @Json(name = "id")

    var id: Int? = null,
    @Json(name = "is_favourite")

    var isFavourite: Int? = null,
    @Json(name = "mrp_price")

    var mrpPrice: String? = null,
    @Json(name = "name")

    var name: String? = null,
    @Json(name = "type")

    var type: String? = null,
    @Json(name = "offer_price")

    var offerPrice: String? = null,
    @Json(name = "sex")

    var sex: String? = null,
    @Json(name = "tat")

    var tat: String? = null,
    @Json(name = "status")

    var status: String? = null,

    @Json(name = "is_test_preparation")
    var is_test_preparation: String? = null,
    @Json(name = "hiv")
    var hiv: String? = null,
    @Json(name = "cytology")
    var cytology: String? = null,
    @Json(name = "is_bogo")
    var is_bogo: String? = null,
    @Json(name = "bogo_details")
    var bogo_details: List<BOGOProductDetails>? = null,


)

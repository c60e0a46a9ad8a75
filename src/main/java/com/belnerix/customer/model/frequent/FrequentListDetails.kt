/*
 * Holds one frequent-list entry decoded by Moshi, with each property bound to a snake_case JSON
 * key and bogo_details nesting a list of BOGOProductDetails objects.
 */
package com.belnerix.customer.model.frequent

import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time. Every property is nullable with a null default, so
 * a key missing from the JSON leaves it null; prices and flags like is_bogo stay strings while id,
 * discount and isFavourite are integers.
 */
@JsonClass(generateAdapter = true)
data class FrequentListDetails(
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
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "mrp_price")
    var mrpPrice: String? = null,
    @Json(name = "hiv")
    var hiv: String? = null,
    @Json(name = "cytology")
    var cytology: String? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "offer_price")
    var offerPrice: String? = null,
    @Json(name = "sex")
    var sex: String? = null,
    @Json(name = "tat")
    var tat: String? = null,
    @Json(name = "is_test_preparation")
    var is_test_preparation: String? = null,
    @Json(name = "status")
    var status: String? = null,
    @Json(name = "is_bogo")
    var is_bogo: String? = null,
    @Json(name = "bogo_details")
    var bogo_details: List<BOGOProductDetails>? = null
)

/*
 * Holds one product's details, decoded by a Moshi-generated adapter from snake_case JSON keys;
 * every field is nullable and defaults to null, so an absent key leaves null.
 */
package com.belnerix.customer.model.testpackage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every price field (product_price, demo_product_price, offer_price, mrp, price) is a String, so
 * any arithmetic or comparison must first parse it and handle null or non-numeric text.
 */
@JsonClass(generateAdapter = true)
data class BOGOProductDetails(
    @Json(name = "product_id")
    var product_id: Int? = null,

    @Json(name = "product_name")
    var product_name: String? = null,

    @Json(name = "product_price")
    var product_price: String? = null,

    @Json(name = "demo_product_price")
    var demo_product_price: String? = null,

    @Json(name = "clinical_history")
    var clinical_history: String? = null,

    @Json(name = "hiv")
    var hiv: String? = null,

    @Json(name = "cytology")
    var cytology: String? = null,

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "offer_price")
    var offer_price: String? = null,

    @Json(name = "mrp")
    var mrp: String? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "price")
    var price: String? = null,

    @Json(name = "code")
    var code: String? = null
)

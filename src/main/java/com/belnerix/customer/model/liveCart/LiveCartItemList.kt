/*
 * Holds one cart line read by Moshi from JSON, with each snake_case key mapped through @Json;
 * LiveCartItems lists these and SingleCartItemList carries one as its data.
 */
package com.belnerix.customer.model.liveCart

import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter at compile time. Every property is nullable with a null
 * default, so a missing key yields null; prices and the is_ flags stay raw strings.
 */
@JsonClass(generateAdapter = true)
data class LiveCartItemList(

    @Json(name = "city_id")
    var city_id: Int? = null,

    @Json(name = "cart_id")
    var cart_id: Int? = null,

    @Json(name = "bogo_details")
    var bogo_details: BOGOProductDetails? = null,

    @Json(name = "cart_item_id")
    var cart_item_id: Int? = null,

    @Json(name = "product_id")
    var product_id: Int? = null,

    @Json(name = "product_name")
    var product_name: String? = null,

    @Json(name = "product_price")
    var product_price: String? = null,

    @Json(name = "demo_product_price")
    var demo_product_price: String? = null,

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "clinical_history")
    var clinical_history: String? = null,

    @Json(name = "hiv")
    var hiv: String? = null,

    @Json(name = "cytology")
    var cytology: String? = null,

    @Json(name = "is_bogo")
    var is_bogo: String? = null,
    @Json(name = "is_free")
    var is_free: String? = null,

    @Json(name = "is_pre_promotion")
    var is_pre_promotion: String? = null
)

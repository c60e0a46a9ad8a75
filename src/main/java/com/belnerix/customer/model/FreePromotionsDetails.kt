/*
 * Holds one free promotion record decoded from JSON, carrying city, coupon, lab test and package
 * ids alongside their names, a type, two image fields and a status string.
 */
package com.belnerix.customer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time, and because every property is nullable with a null
 * default, a key missing from the JSON leaves that property null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class FreePromotionsDetails(
        @Json(name = "id")
        var id: Int ? = null,
        @Json(name = "name")
        var name: String? = null,
        @Json(name = "key")
        var key: String? = null,
        @Json(name = "city_id")
        var city_id:Int? = null,
        @Json(name = "city_name")
        var city_name:String? = null,
        @Json(name = "coupon_id")
        var coupon_id:Int? = null,
        @Json(name = "coupon_code")
        var coupon_code:String? = null,
        @Json(name = "type")
        var type:String? = null,
        @Json(name = "lab_test_id")
        var lab_test_id:Int?= null,
        @Json(name = "package_id")
        var package_id:Int? = null,
        @Json(name = "test_name")
        var test_name: String? = null,
        @Json(name = "package_name")
        var package_name: String? = null,
        @Json(name = "image1")
        var image1: String? = null,
        @Json(name = "image2")
        var image2: String? = null,
        @Json(name = "status")
        var status: String? = null
)

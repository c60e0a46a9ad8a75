/*
 * Serializes to a JSON object keyed city_id, type, lab_test_id, package_id and coupon_id.
 */
package com.belnerix.customer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ids here are strings except coupon_id, unlike the Int ids in FreePromotionsDetails, and Moshi
 * drops null properties unless serializeNulls is enabled.
 */
@JsonClass(generateAdapter = true)
data class FreePromotionsInput(
        @Json(name = "city_id")
        var city_id :String? = null,
        @Json(name = "type")
        var type :String? = null,
        @Json(name = "lab_test_id")
        var lab_test_id :String? = null,
        @Json(name = "package_id")
        var package_id :String? = null,
        @Json(name = "coupon_id")
        var coupon_id : Int? = null
)

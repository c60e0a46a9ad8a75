/*
 * Holds one coupon decoded by Moshi; properties take their snake_case JSON keys, except both
 * lists, and default to null, so an absent key yields null.
 */
package com.belnerix.customer.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Int fields need JSON numbers, while other amounts are strings; a mismatched type makes the
 * generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class CouponCode(
    var coupon_id: Int? = null,
    var id: Int? = null,
    var expiry_date: String? = null,
    var coupon_code: String? = null,
    var title: String? = null,
    var description: String? = null,
    var minimum_amount: Int? = null,
    var total_user_usage: String? = null,
    var type: String? = null,
    var discount_percentage: String? = null,
    var maximum_discount: String? = null,
    var flat_amount: String? = null,
    var coupon_type: String? = null,
    var is_cashback: String? = null,
    var status: String? = null,
    var coupon_amount: Int? = null,
    var image: String? = null,

    @Json(name = "test")
    var testList: List<CouponCodePackageTest?>? = null,
    @Json(name = "package")
    var packageList: List<CouponCodePackageTest?>? = null
)

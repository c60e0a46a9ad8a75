package com.belnerix.customer.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Coupons the current cart reaches, and those it nearly reaches.
 */
@JsonClass(generateAdapter = true)
data class AvailableCouponDetails(
    @Json(name = "available_coupon")
    var available_coupon: List<CouponCode>? = null,
    @Json(name = "nearbycoupons")
    var nearbycoupons: List<CouponCode>? = null
)

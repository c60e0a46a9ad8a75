package com.belnerix.customer.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A coupon check: the coupon that applies under "data", or the next one the cart could reach.
 */
@JsonClass(generateAdapter = true)
data class CheckCouponCode(
    @Json(name = "data")
    var data: CouponCode? = null,
    @Json(name = "next_eligible_coupon")
    var nextEligibleCoupon: CouponCode? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

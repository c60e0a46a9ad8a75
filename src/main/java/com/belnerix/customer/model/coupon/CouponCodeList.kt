/*
 * Wraps a response: coupons under data, plus status and message; any absent key decodes as null.
 */
package com.belnerix.customer.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponCodeList(
    @Json(name = "data")
    var data: List<CouponCode?>? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

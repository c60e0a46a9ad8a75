package com.belnerix.customer.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * data is a val so that callers can test it for null and then read it.
 */
@JsonClass(generateAdapter = true)
data class AvailableCouponCodeList(
    @Json(name = "data")
    val data: AvailableCouponDetails? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

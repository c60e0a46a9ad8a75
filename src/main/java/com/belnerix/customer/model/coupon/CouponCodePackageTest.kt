/*
 * One test or package entry of a coupon: name and string id, null when absent.
 */
package com.belnerix.customer.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponCodePackageTest(
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "id")
    var id: String? = null
)

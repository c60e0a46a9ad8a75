package com.belnerix.customer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Shared request body of the lookup calls. Each call fills only the fields it needs, and Moshi leaves the null ones out of the JSON.
 */
@JsonClass(generateAdapter = true)
data class ListInput(
    @Json(name = "city_id")
    var city_id: Int? = null,
    @Json(name = "latitude")
    var latitude: String? = null,
    @Json(name = "longitude")
    var longitude: String? = null,
    @Json(name = "category_id")
    var categoryId: String? = null,
    @Json(name = "page")
    var page: Int? = null,
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "city_name")
    var city_name: String? = null,
    @Json(name = "coupon_code")
    var coupon_code: String? = null,
    @Json(name = "coupon_id")
    var coupon_id: Int? = null,
    @Json(name = "lab_test_id")
    var lab_test_id: String? = null,
    @Json(name = "package_id")
    var package_id: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "code")
    var code: String? = null
)

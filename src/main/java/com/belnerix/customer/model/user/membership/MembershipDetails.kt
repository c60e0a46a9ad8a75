/*
 * Maps one membership record from JSON through a Moshi-generated adapter, carrying price,
 * cashback, duration, free-service flags and start and end dates.
 */
package com.belnerix.customer.model.user.membership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Flags such as is_popular and is_cashback, plus duration_in_days and both dates, are strings,
 * while membership_price, the ids and cashback_amount are Int; all default to null when a key is
 * missing.
 */
@JsonClass(generateAdapter = true)
data class MembershipDetails(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "is_popular")
    var is_popular: String? = null,
    @Json(name = "membership_price")
    var membership_price: Int? = null,
    @Json(name = "key")
    var key: String? = null,
    @Json(name = "membership_id")
    var membership_id: Int? = null,

    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "cashback_amount")
    var cashback_amount: Int? = null,
    @Json(name = "duration_in_days")
    var duration_in_days: String? = null,
    @Json(name = "is_sample_collection_free")
    var is_sample_collection_free: String? = null,
    @Json(name = "is_test_diagonistic_kit_free")
    var is_test_diagonistic_kit_free: String? = null,
    @Json(name = "start_date")
    var start_date: String? = null,
    @Json(name = "end_date")
    var end_date: String? = null,
    @Json(name = "is_cashback")
    var is_cashback: String? = null
)

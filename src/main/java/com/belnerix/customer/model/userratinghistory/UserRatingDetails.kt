package com.belnerix.customer.model.userratinghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One rating the user gave; user_rating is text such as "4.0".
 */
@JsonClass(generateAdapter = true)
data class UserRatingDetails(
    @Json(name = "date")
    var date: String? = null,
    @Json(name = "executive_name")
    var executive_name: String? = null,
    @Json(name = "user_rating")
    var user_rating: String? = null,
    @Json(name = "user_review")
    var user_review: String? = null
)

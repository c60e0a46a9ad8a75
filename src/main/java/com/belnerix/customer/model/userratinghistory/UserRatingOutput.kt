package com.belnerix.customer.model.userratinghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's ratings under "data".
 */
@JsonClass(generateAdapter = true)
data class UserRatingOutput(
    @Json(name = "data")
    var data: List<UserRatingDetails>? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

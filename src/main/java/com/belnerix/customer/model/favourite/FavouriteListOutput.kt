package com.belnerix.customer.model.favourite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The favourites under "data".
 */
@JsonClass(generateAdapter = true)
data class FavouriteListOutput(
    @Json(name = "data")
    var favouriteList: FavouriteList? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

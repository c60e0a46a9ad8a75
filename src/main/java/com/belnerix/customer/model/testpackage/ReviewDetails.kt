/*
 * Holds one review's rating, text and reviewer name and image, parsed by Moshi's generated adapter
 * from snake_case JSON keys.
 */
package com.belnerix.customer.model.testpackage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewDetails(
    @Json(name = "rating")
    var rating: Int? = null,
    @Json(name = "review")
    var review: String? = null,
    @Json(name = "user_name")
    var user_name: String? = null,
    @Json(name = "user_image")
    var user_image: String? = null
)

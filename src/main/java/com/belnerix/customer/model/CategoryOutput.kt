/*
 * A category list response in which Moshi maps the JSON "data" array to categoryDetails, next to
 * the message and status fields, all of them nullable.
 */
package com.belnerix.customer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryOutput(
    @Json(name = "data")
    var categoryDetails: List<CategoryDetails>? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

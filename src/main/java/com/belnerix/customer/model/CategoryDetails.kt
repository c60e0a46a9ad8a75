/*
 * A category record that Moshi reads from the id, name and url_slug keys, with each field left
 * null when its key is absent.
 */
package com.belnerix.customer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryDetails(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "url_slug")
    var url_slug: String? = null
)

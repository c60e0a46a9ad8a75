/*
 * Describes one related blog entry: its title, image and url_slug, mapped from matching JSON keys
 * by Moshi.
 */
package com.belnerix.customer.model.testpackage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelatedBlogsDetails(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "url_slug")
    var url_slug: String? = null
)

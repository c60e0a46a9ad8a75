/*
 * A contact's name and number, which Moshi reads and writes under the same JSON keys.
 */
package com.belnerix.customer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactDetails(
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "number")
    var number: String? = null
)

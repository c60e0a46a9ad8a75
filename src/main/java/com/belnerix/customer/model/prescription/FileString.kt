/*
 * Wraps one file string, mapped to the JSON key file.
 */
package com.belnerix.customer.model.prescription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileString (
        @Json(name = "file")
        var file: String? = null
)

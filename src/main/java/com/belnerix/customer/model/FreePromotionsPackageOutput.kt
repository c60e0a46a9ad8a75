/*
 * Wraps a list of free promotion records with a message, a status flag and a paging flag.
 */
package com.belnerix.customer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "data" fills packageDetails, while isNextPageAvailable carries the
 * is_next_page_available flag from the JSON.
 */
@JsonClass(generateAdapter = true)
data class FreePromotionsPackageOutput(
        @Json(name = "data")
        var packageDetails: List<FreePromotionsDetails>? = null,
        @Json(name = "message")
        var message: String ? = null,
        @Json(name = "status")
        var status: Boolean ? = null,
        @Json(name = "is_next_page_available")
        var isNextPageAvailable: Boolean ? = null
)

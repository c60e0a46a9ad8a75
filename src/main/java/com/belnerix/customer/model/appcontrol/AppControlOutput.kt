package com.belnerix.customer.model.appcontrol

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * App settings under "data"; absent keys stay null.
 */
@JsonClass(generateAdapter = true)
data class AppControlOutput(
    @Json(name = "data")
    var appControlDetails: AppControlDetails? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

package com.belnerix.customer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply of the calls that only report success; message is what the screens show in a toast.
 */
@JsonClass(generateAdapter = true)
data class StatusResponse(
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

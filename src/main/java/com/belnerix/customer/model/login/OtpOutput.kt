/*
 * Models the reply to an otp request as a status flag and a token string; a key missing from the
 * JSON stays null.
 */
package com.belnerix.customer.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpOutput(
    @Json(name = "status")
    var status: Boolean? = null,
    @Json(name = "token")
    var token: String? = null
)

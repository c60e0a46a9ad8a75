/*
 * Models a login reply that also carries a registration date, decoded by Moshi from snake_case
 * keys.
 */
package com.belnerix.customer.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike LoginOutput, first_time_user is an Int here, so this class reads that flag as a JSON
 * number rather than a boolean.
 */
@JsonClass(generateAdapter = true)
data class LoginOutputResponse(
    @Json(name = "registration_date")
    var registration_date: String? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null,
    @Json(name = "user_id")
    var userId: Int? = null,
    @Json(name = "first_time_user")
    var first_time_user: Int? = null
)

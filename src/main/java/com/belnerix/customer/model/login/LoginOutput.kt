/*
 * Models a login reply decoded by a Moshi-generated adapter, where any absent key leaves its field
 * at null.
 */
package com.belnerix.customer.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * first_time_user is typed Boolean here, so a JSON number under that key would not decode into
 * this class.
 */
@JsonClass(generateAdapter = true)
data class LoginOutput(
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null,
    @Json(name = "user_id")
    var userId: Int? = null,
    @Json(name = "first_time_user")
    var first_time_user: Boolean? = null
)

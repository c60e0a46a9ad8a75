/*
 * Pairs an otp value with a user id, both written as JSON numbers and left null unless set.
 */
package com.belnerix.customer.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpInput(
    @Json(name = "otp")
    var otp: Int? = null,
    @Json(name = "user_id")
    var userId: Int? = null
)

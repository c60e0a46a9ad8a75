/*
 * Holds the fields a login request sends, each one written by a Moshi-generated adapter under the
 * snake_case key in its annotation; every field is nullable and defaults to null.
 */
package com.belnerix.customer.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginInput(
    @Json(name = "app_os_format")
    var appOsFormat: String? = null,
    @Json(name = "app_version")
    var appVersion: String? = null,
    @Json(name = "device")
    var device: String? = null,
    @Json(name = "fcm_token")
    var fcmToken: String? = null,
    @Json(name = "mobile_number")
    var mobileNumber: String? = null
)

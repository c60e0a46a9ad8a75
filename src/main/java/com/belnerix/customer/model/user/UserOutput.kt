/*
 * Wraps a response envelope holding the user profile under "data", plus a message and status flag,
 * all nullable.
 */
package com.belnerix.customer.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserOutput(
        @Json(name = "data") var userDetails: UserDetails? = null,
        @Json(name = "message") var message: String? = null,
        @Json(name = "status") var status: Boolean? = null
) {
    /**
     * userDetails is printed through the data class's own toString, so every profile field
     * appears.
     */
    override fun toString(): String =
            "UserOutput(userDetails=$userDetails, message=$message, status=$status)"
}

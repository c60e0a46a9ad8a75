package com.belnerix.customer.model.user.membership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's current membership under "data"; membership_id 0 or null means none.
 */
@JsonClass(generateAdapter = true)
data class MembershipOutput(
    @Json(name = "data")
    var userDetails: MembershipDetails? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

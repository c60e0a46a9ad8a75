package com.belnerix.customer.model.user.membership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The membership plans on offer under "data".
 */
@JsonClass(generateAdapter = true)
data class MembershipListOutput(
    @Json(name = "data")
    var userDetails: List<MembershipDetails>? = null,
    @Json(name = "status")
    var status: Boolean? = null
)

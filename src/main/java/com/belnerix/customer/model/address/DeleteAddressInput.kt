/*
 * Pairs an address_id and a delete_status, both strings, for Moshi to map to JSON.
 */
package com.belnerix.customer.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAddressInput(
    @Json(name = "address_id") var address_id: String? = null,
    @Json(name = "delete_status") var delete_status: String? = null
)

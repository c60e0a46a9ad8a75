/*
 * Wraps one address id for Moshi, sent under the address_id key.
 */
package com.belnerix.customer.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckServiceInput(
    @Json(name = "address_id") var addressId: String? = null
)

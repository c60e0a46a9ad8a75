/*
 * Holds the reply to adding an address; Moshi maps the JSON key address_id to the String field
 * addressId.
 */
package com.belnerix.customer.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddAddressOutput(
    @Json(name = "message") var message: String? = null,
    @Json(name = "status") var status: Boolean? = null,
    @Json(name = "address_id") var addressId:String? =null
)

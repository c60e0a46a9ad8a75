/*
 * Wraps a status and the JSON data array, which Moshi reads into a list of AddressDetails.
 */
package com.belnerix.customer.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAddressOutput(
    @Json(name = "data") var addressDetails: List<AddressDetails>? = null,
    @Json(name = "status") var status: Boolean? = null
)

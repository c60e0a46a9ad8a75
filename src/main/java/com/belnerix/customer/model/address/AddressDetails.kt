/*
 * Describes one saved address as Moshi reads it from JSON; GetAddressOutput holds a list of these.
 */
package com.belnerix.customer.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key absent from the JSON leaves its field null, and latitude, longitude and default stay
 * strings.
 */
@JsonClass(generateAdapter = true)
data class AddressDetails(
    @Json(name = "address") var address: String? = null,
    @Json(name = "default") var default: String? = null,
    @Json(name = "id") var id: Int? = null,
    @Json(name = "landmark") var landmark: String? = null,
    @Json(name = "city_id") var city_id: Int? = null,
    @Json(name = "city_name") var city_name: String? = null,
    @Json(name = "latitude") var latitude: String? = null,
    @Json(name = "longitude") var longitude: String? = null,
    @Json(name = "title") var title: String? = null

)

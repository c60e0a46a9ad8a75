/*
 * Holds the device operating system string that is sent as the nested deviceContext object.
 */
package com.belnerix.customer.model.paymentModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceContext(
    @Json(name = "deviceOS") var deviceOS: String? = null
)

/*
 * Response of the delivery charge call: a status flag plus the charge details read from the data
 * key.
 */
package com.belnerix.customer.model.order.deliverycharge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryChargeOutput(

    @Json(name = "data")
    var deliveryChargeDetails: DeliveryChargeDetails? = null,

    @Json(name = "status")
    var status: Boolean? = null
)

/*
 * One cart line sent when checking an edited appointment, carrying product type, id, prices and
 * buy-one-get-one details as JSON.
 */
package com.belnerix.customer.model.order.editappointment

import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Prices and is_bogo are kept as strings, so they pass through unparsed, and bogo_details nests a
 * BOGOProductDetails object.
 */
@JsonClass(generateAdapter = true)
data class CheckEditAppointmentCartItems(

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "product_id")
    var product_id: String? = null,

    @Json(name = "offer_price")
    var offer_price: String? = null,

    @Json(name = "mrp")
    var mrp: String? = null,

    // BOGO
    @Json(name = "is_bogo")
    var is_bogo: String? = null,

    @Json(name = "bogo_details")
    var bogo_details: BOGOProductDetails? = null

)

package com.belnerix.customer.model.order.appointment.singleappointment

import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One booked test or package. Lists of these are edited by equals, so all ten fields take part.
 */
@JsonClass(generateAdapter = true)
data class ItemsBooked(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "product_id")
    var product_id: Int? = null,
    @Json(name = "mrp")
    var mrp: Int? = null,
    @Json(name = "clinical_history")
    var clinical_history: String? = null,
    @Json(name = "hiv")
    var hiv: String? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "price")
    var price: Int? = null,
    @Json(name = "is_bogo")
    var is_bogo: String? = null,
    @Json(name = "bogo_details")
    var bogo_details: BOGOProductDetails? = null
)

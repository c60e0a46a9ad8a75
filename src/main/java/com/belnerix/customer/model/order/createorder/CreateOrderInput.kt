/*
 * Holds the fields of a create-order request and lets Moshi convert it to and from JSON through a
 * generated adapter. Every property is a nullable var that defaults to null, so a caller can build
 * an empty instance and fill in only the fields it knows. Each @Json name sets the wire key, which
 * need not match the property name; for example, peak_amount is written as "peak_time_charges".
 */
package com.belnerix.customer.model.order.createorder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Money values have mixed types: coupon_amount and membership_cashback are Strings, while
 * grandTotal and subTotal are Ints. Null properties are left out of the JSON unless the adapter is
 * set to serialize nulls.
 */
@JsonClass(generateAdapter = true)
data class CreateOrderInput(
    @Json(name = "city_id")
    var city_id: Int? = null,
    @Json(name = "coupon_code_id")
    var coupon_code_id: Int? = null,
    @Json(name = "coupon_code")
    var coupon_code: String? = null,
    @Json(name = "coupon_amount")
    var coupon_amount: String? = null,
    @Json(name = "is_coupon_cashback")
    var is_coupon_cashback: String? = null,
    @Json(name = "membership_id")
    var membership_id: String? = null,
    @Json(name = "membership_cashback")
    var membership_cashback: String? = null,
    @Json(name = "device")
    var device: String? = null,
    @Json(name = "address_id")
    var addressId: String? = null,
    @Json(name = "cart_items")
    var cartItems: List<CartItem>? = null,
    @Json(name = "date")
    var date: String? = null,
    @Json(name = "diagnostic_test_kit")
    var diagnosticTestKit: Int? = null,
    @Json(name = "sample_collection_charge_is_free")
    var sampleCollectionChargeIsFree: Boolean? = null,
    @Json(name = "diagnostic_test_kit_is_free")
    var diagnosticTestKitIsFree: Boolean? = null,
    @Json(name = "grand_total")
    var grandTotal: Int? = null,
    @Json(name = "patient_id")
    var patientId: Int? = null,
    @Json(name = "payment_method_id")
    var paymentMethodId: String? = null,
    @Json(name = "sample_collection")
    var sampleCollection: String? = null,
    @Json(name = "instruction")
    var instruction: String? = null,
    @Json(name = "tip_amount")
    var tip_amount: Int? = null,
    @Json(name = "sample_collection_charges")
    var sampleCollectionCharges: Int? = null,
    @Json(name = "sub_total")
    var subTotal: Int? = null,
    @Json(name = "you_saved")
    var youSaved: Int? = null,
    @Json(name = "time_slot_id")
    var timeSlotId: String? = null,
    @Json(name = "wallet_amount")
    var walletAmount: Int? = null,



    @Json(name = "peak_time_charges")
    var peak_amount: Int? = null,

    @Json(name = "is_pre_promotion")
    var is_pre_promotion: Int? = null,

    @Json(name = "membership_amount")
    var membership_amount: Int? = null
)

/*
 * Holds the bill breakdown of one appointment as Moshi reads it from JSON. Money values are
 * nullable whole-number Ints, each bound to a snake_case key. The property membership_amount reads
 * the key "membership_price", and the two Booleans come from the "is_..." keys.
 */
package com.belnerix.customer.model.order.appointment.singleappointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's codegen builds the adapter at compile time. Every parameter
 * defaults to null, so a key missing from the payload leaves that property null instead of
 * failing. Because the properties are vars, callers can change them after parsing.
 */
@JsonClass(generateAdapter = true)
data class BillValue(
    @Json(name = "diagnostic_test_kit")
    var diagnosticTestKit: Int? = null,
    @Json(name = "grand_total")
    var grandTotal: Int? = null,
    @Json(name = "paid_amount")
    var paid_amount: Int? = null,
    @Json(name = "balance_amount")
    var balance_amount: Int? = null,
    @Json(name = "you_saved")
    var youSaved: Int? = null,
    @Json(name = "sample_collection_charges")
    var sampleCollectionCharges: Int? = null,
    @Json(name = "sub_total")
    var subTotal: Int? = null,
    @Json(name = "wallet_amount")
    var walletAmount: Int? = null,
    @Json(name = "coupon_amount")
    var coupon_amount: Int? = null,
    @Json(name = "membership_price")
    var membership_amount: Int? = null,
    @Json(name = "peak_time_charges")
    var peak_time_charges: Int? = null,
    @Json(name = "is_diagnostic_test_kit")
    var diagnosticTestKitIsFree: Boolean? = null,
    @Json(name = "is_sample_collection_charges")
    var sampleCollectionChargeIsFree: Boolean? = null,
    @Json(name = "tip_amount")
    var tipAmount: Int? = null,
    @Json(name = "membership_id")
    var membership_id: Int? = null,
    @Json(name = "membership_name")
    var membershipTitle: String? = null,
    @Json(name = "coupon_code")
    var coupon_code: String? = null,
    @Json(name = "coupon_id")
    var coupon_id: Int? = null
)

/*
 * Moshi-mapped delivery charge breakdown: kit and sample collection amounts, each with an is-free
 * flag, plus peak time charges and membership cashback.
 */
package com.belnerix.customer.model.order.deliverycharge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * peak_time_charges and membership_cashback_amount keep snake_case Kotlin names that match their
 * JSON keys.
 */
@JsonClass(generateAdapter = true)
data class DeliveryChargeDetails(

    @Json(name = "diagnostic_test_kit")
    var diagnosticTestKit: Int? = null,

    @Json(name = "diagnostic_test_kit_is_free")
    var diagnosticTestKitIsFree: Boolean? = null,

    @Json(name = "sample_collection_charge")
    var sampleCollectionCharge: Int? = null,

    @Json(name = "peak_time_charges")
    var peak_time_charges: Int? = null,

    @Json(name = "sample_collection_charge_is_free")
    var sampleCollectionChargeIsFree: Boolean? = null,

    @Json(name="membership_cashback_amount")
    var membership_cashback_amount: Int? = null,
)

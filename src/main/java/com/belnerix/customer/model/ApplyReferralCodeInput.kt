/*
 * A Moshi request body that carries a referral code, an appointment id and an instruction; each
 * field is optional and defaults to null.
 */
package com.belnerix.customer.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyReferralCodeInput(
        @Json(name = "referral_code")
        var referralCode: String? = null,
        @Json(name = "appointment_id")
        var appointment_id: String? = null,
        @Json(name = "instruction")
        var instruction: String? = null,
)

/*
 * Models a user profile read from JSON with Moshi, mapping each wire key to a Kotlin property
 * through @Json, sometimes under a different name, such as "profile_complete" becoming
 * userProfileProgess. Every property is nullable with a null default, so a key absent from the
 * payload leaves that property null. Wallet usage limits are typed as strings, while walletAmount
 * and the appointment counts are Ints.
 */
package com.belnerix.customer.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi builds this class's adapter at compile time, and that adapter
 * falls back to the constructor defaults for missing keys.
 */
@JsonClass(generateAdapter = true)
data class UserDetails(
        @Json(name = "image") var image: String? = null,
        @Json(name = "mobile_number") var mobileNumber: String? = null,
        @Json(name = "whatsapp_no") var whatsAppMobileNumber: String? = null,
        @Json(name = "alternate_mobile_number") var mobileNumberAlternate: String? = null,
        @Json(name = "name") var name: String? = null,
        @Json(name = "dob") var dob: String? = null,
        @Json(name = "email") var email: String? = null,
        @Json(name = "user_id") var userId: Int? = null,
        @Json(name = "wallet_amount") var walletAmount:Int?=null,
        @Json(name = "referal_code")var referalCode:String?=null,
        @Json(name = "applyed_referal_code")var applyedReferalCode:String?=null,
        @Json(name = "min_wallet_amount_usage") var minWalletAmountUsage: String?=null,
        @Json(name = "max_wallet_amount_usage") var maxWalletAmountUsage: String?=null,
        @Json(name = "profile_complete") var userProfileProgess: Int?=null,
        @Json(name = "user_rating") var user_rating: Double?=null,
        @Json(name = "total_saved_amount") var overallSavings: Int?=null,
        @Json(name = "first_time_login") var firstTimeUser: String?=null,
        @Json(name = "total_appointment") var total_appointment: Int?=null,
        @Json(name = "completed_appointment") var completed_appointment: Int?=null,
        @Json(name = "cancel_appointment") var cancel_appointment: Int?=null

)

/*
 * Holds app-wide settings and content read from a JSON response: store links, legal and about
 * text, contact and social details, referral and wallet limits, promotion image addresses and
 * consent form URLs. Moshi maps each JSON key named in an @Json annotation onto its property, so
 * the Kotlin property names can differ from the keys without affecting parsing. Every property is
 * a nullable String that defaults to null, so a key that is absent or null leaves its property
 * null instead of failing the parse.
 */
package com.belnerix.customer.model.appcontrol

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi's code generator build a JsonAdapter for this class at
 * compile time instead of relying on reflection. Amounts and limits such as
 * max_wallet_amount_usage are kept as text, so callers must parse them; a JSON number in one of
 * these fields is still accepted, because Moshi's String reader returns a number in its string
 * form. The properties are var, so parsed values can be changed afterwards, and the data class
 * equality, hashCode and copy cover every property.
 */
@JsonClass(generateAdapter = true)
data class AppControlDetails(
    @Json(name = "referral_code_visible_new_user")
    var referral_code_visible_new_user: String? = null,
    @Json(name = "about_us")
    var aboutUs: String? = null,
    @Json(name = "appstore_link")
    var appstoreLink: String? = null,
    @Json(name = "contact_us")
    var contactUs: String? = null,
    @Json(name = "membership_banner")
    var membership_banner: String? = null,
    @Json(name = "package_promotion_image")
    var package_promotion_image: String? = null,
    @Json(name = "package_promotion_success_image")
    var package_promotion_success_image: String? = null,
    @Json(name = "package_promotion_signup_bg_image")
    var package_promotion_signup_bg_image: String? = null,
    @Json(name = "free_collection_charge_condition")
    var freeCollectionChargeCondition: String? = null,
    @Json(name = "max_wallet_amount_usage")
    var maxWalletAmountUsage: String? = null,
    @Json(name = "maximum_usage_referral_code")
    var maximumUsageReferralCode: String? = null,
    @Json(name = "min_wallet_amount_usage")
    var minWalletAmountUsage: String? = null,
    @Json(name = "playstore_link")
    var playstoreLink: String? = null,
    @Json(name = "privacy_policy")
    var privacyPolicy: String? = null,
    @Json(name = "referal_code_apply_amount")
    var referalCodeApplyAmount: String? = null,
    @Json(name = "referal_code_given_amount")
    var referalCodeGivenAmount: String? = null,
    @Json(name = "referral_content")
    var referralContent: String? = null,
    @Json(name = "terms_and_condition")
    var termsAndCondition: String? = null,
    @Json(name = "support_number")
    var supportNumber: String? = null,
    @Json(name = "face_book")
    var face_book: String? = null,
    @Json(name = "twitter")
    var twitter: String? = null,
    @Json(name = "instagram")
    var instagram: String? = null,
    @Json(name = "linked_in")
    var linked_in: String? = null,
    @Json(name = "pinterest")
    var pinterest: String? = null,
    @Json(name = "email")
    var email: String? = null,
    @Json(name = "phone")
    var phone: String? = null,
    @Json(name = "why_belnerix")
    var why_belnerix: String? = null,
    @Json(name = "safety_measures")
    var safety_measures: String? = null,
    @Json(name = "faq")
    var faq: String? = null,
    @Json(name = "on_time_arrival")
    var on_time_arrival: String? = null,
    @Json(name = "good_well")
    var good_well: String? = null,
    @Json(name = "hiv_consent_form_url")
    var hiv_consent_form_url: String? = null,
    @Json(name = "cytology_consent_form_url")
    var cytology_consent_form_url: String? = null
)

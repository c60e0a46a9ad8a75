/*
 * Copies server-supplied app settings into the activity's preferences, or, when built with a mode
 * other than 0, only reacts to the call finishing by calling hideCartViews. Every response first
 * passes the call and response to c.g. If that returns a non-empty string, the string and the
 * preferences go to c.l under "USERTOKEN". This step runs before any status check, so error
 * responses take part too. In mode 0 a successful body's details are written field by field to
 * preference keys: some keys are reset to false or "" when their field is missing, and the rest
 * keep their earlier value. The callback keeps no state beyond the activity and mode given to its
 * constructor, so one instance can serve several calls.
 */
package com.belnerix.customer.activity.user.profile

import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.appcontrol.AppControlOutput
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback shared by two calls of [UserProfileActivity], told apart by [mode].
 *
 * - mode 0: failures are ignored; on success the app control details of the
 *   response are saved to the activity's app preferences.
 * - any other mode: once the call finishes, successful or not, it calls
 *   [UserProfileActivity.hideCartViews].
 *
 * In both modes a returned authorization header is stored as the user token.
 */
class AppControlCallback(val activity: UserProfileActivity, val mode: Int) :
    Callback<Any> {
    /**
     * In mode 0 a failed call writes nothing, so every preference keeps the value stored by an
     * earlier successful call.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (mode == 0) {
        } else {
            // This is the same call the non-0 response path makes, so in this mode a network
            // failure changes the screen exactly as a finished response does.
            UserProfileActivity.hideCartViews(activity)
        }
    }

    /**
     * Both branches run the c.g / c.l step before checking isSuccessful, so a non-empty string
     * from c.g is passed on even when the status code is an error.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (mode == 0) {
            val authorizationToken =
                c.g(call, "call", response, "response", "authorization")
            // A null and an empty string are both skipped, so c.l is only called with text in it.
            if (authorizationToken != null && authorizationToken != "") {
                c.l(
                    activity.appPreferences,
                    authorizationToken,
                    "USERTOKEN"
                )
            }
            // Only a status code in the 200–299 range gets past this check; any other response
            // stops after the token step.
            if (response.isSuccessful) {
                // This requires the mode-0 call to be declared with an AppControlOutput body.
                val appControlOutput = response.body() as AppControlOutput
                // Without app control details nothing below runs, not even the resets to false or
                // "", so all keys keep their previous values.
                if (appControlOutput.appControlDetails != null) {
                    val appControlDetails = appControlOutput.appControlDetails!!
                    // The match is case-insensitive. "TRUE" or "True" store true, while any other
                    // non-empty text, such as "yes" or "1", stores false, and so does a null or
                    // empty field.
                    if (appControlDetails.referral_code_visible_new_user != null && appControlDetails.referral_code_visible_new_user != "") {
                        val referralCodeVisibleNewUser: String =
                            appControlDetails.referral_code_visible_new_user!!
                        // Locale.ROOT keeps the lowercasing independent of the device language, so
                        // the comparison with "true" gives the same answer on every device.
                        val lowerCase = referralCodeVisibleNewUser.lowercase(Locale.ROOT)
                        if (lowerCase == "true") {
                            activity.appPreferences!!.setBool(
                                "referral_code_visible_new_user",
                                true
                            )
                        } else {
                            activity.appPreferences!!.setBool(
                                "referral_code_visible_new_user",
                                false
                            )
                        }
                    } else {
                        activity.appPreferences!!.setBool("referral_code_visible_new_user", false)
                    }
                    // The banner and the three package promotion images are reset to "" when
                    // absent, so a value the server stops sending is cleared. Keys written without
                    // an else branch keep their last stored text.
                    if (appControlDetails.membership_banner != null && appControlDetails.membership_banner != "") {
                        activity.appPreferences!!.setStr(
                            "membership_banner",
                            appControlDetails.membership_banner.toString()
                        )
                    } else {
                        activity.appPreferences!!.setStr(
                            "membership_banner",
                            ""
                        )
                    }
                    // contactUs has no else branch. A null or empty field leaves the previously
                    // stored contact text in place.
                    if (appControlDetails.contactUs != null && appControlDetails.contactUs != "") {
                        activity.appPreferences!!.setStr(
                            "contactUs",
                            appControlDetails.contactUs.toString()
                        )
                    }
                    if (appControlDetails.package_promotion_image != null && appControlDetails.package_promotion_image != "") {
                        activity.appPreferences!!.setStr(
                            "package_promotion_image",
                            appControlDetails.package_promotion_image.toString()
                        )
                    } else {
                        activity.appPreferences!!.setStr(
                            "package_promotion_image",
                            ""
                        )
                    }
                    if (appControlDetails.package_promotion_success_image != null && appControlDetails.package_promotion_success_image != "") {
                        activity.appPreferences!!.setStr(
                            "package_promotion_success_image",
                            appControlDetails.package_promotion_success_image.toString()
                        )
                    } else {
                        activity.appPreferences!!.setStr(
                            "package_promotion_success_image",
                            ""
                        )
                    }
                    if (appControlDetails.package_promotion_signup_bg_image != null && appControlDetails.package_promotion_signup_bg_image != "") {
                        activity.appPreferences!!.setStr(
                            "package_promotion_signup_bg_image",
                            appControlDetails.package_promotion_signup_bg_image.toString()
                        )
                    } else {
                        activity.appPreferences!!.setStr(
                            "package_promotion_signup_bg_image",
                            ""
                        )
                    }
                    // Both consent form URLs are written only when present. When either field is
                    // absent, the URL stored by an earlier response stays in use.
                    if (appControlDetails.hiv_consent_form_url != null && appControlDetails.hiv_consent_form_url != "") {
                        activity.appPreferences!!.setStr(
                            "hiv_consent_form_url",
                            appControlDetails.hiv_consent_form_url.toString()
                        )
                    }
                    if (appControlDetails.cytology_consent_form_url != null && appControlDetails.cytology_consent_form_url != "") {
                        activity.appPreferences!!.setStr(
                            "cytology_consent_form_url",
                            appControlDetails.cytology_consent_form_url.toString()
                        )
                    }
                    if (appControlDetails.privacyPolicy != null && appControlDetails.privacyPolicy != "") {
                        activity.appPreferences!!.setStr(
                            "privacyPolicy",
                            appControlDetails.privacyPolicy.toString()
                        )
                    }
                    if (appControlDetails.aboutUs != null && appControlDetails.aboutUs != "") {
                        activity.appPreferences!!.setStr(
                            "aboutUs",
                            appControlDetails.aboutUs.toString()
                        )
                    }
                    // The field termsAndCondition is stored under the key "termsConditions", so
                    // readers must use that key and not the field name.
                    if (appControlDetails.termsAndCondition != null && appControlDetails.termsAndCondition != "") {
                        activity.appPreferences!!.setStr(
                            "termsConditions",
                            appControlDetails.termsAndCondition.toString()
                        )
                    }
                    if (appControlDetails.referralContent != null && appControlDetails.referralContent != "") {
                        activity.appPreferences!!.setStr(
                            "referralContent",
                            appControlDetails.referralContent.toString()
                        )
                    }
                    // The store links go under "playStoreLink" and "appStoreLink", whose casing
                    // differs from the field names playstoreLink and appstoreLink.
                    if (appControlDetails.playstoreLink != null && appControlDetails.playstoreLink != "") {
                        activity.appPreferences!!.setStr(
                            "playStoreLink",
                            appControlDetails.playstoreLink.toString()
                        )
                    }
                    if (appControlDetails.appstoreLink != null && appControlDetails.appstoreLink != "") {
                        activity.appPreferences!!.setStr(
                            "appStoreLink",
                            appControlDetails.appstoreLink.toString()
                        )
                    }
                    // The social and contact keys each use their own casing ("FACEBOOK",
                    // "Twitter", "INSTAGRAM", "PInterest", "LinkedIn", "GMAIL"), so a lookup must
                    // spell each key exactly as written here.
                    if (appControlDetails.face_book != null && appControlDetails.face_book != "") {
                        activity.appPreferences!!.setStr(
                            "FACEBOOK",
                            appControlDetails.face_book.toString()
                        )
                    }
                    if (appControlDetails.twitter != null && appControlDetails.twitter != "") {
                        activity.appPreferences!!.setStr(
                            "Twitter",
                            appControlDetails.twitter.toString()
                        )
                    }
                    if (appControlDetails.instagram != null && appControlDetails.instagram != "") {
                        activity.appPreferences!!.setStr(
                            "INSTAGRAM",
                            appControlDetails.instagram.toString()
                        )
                    }
                    if (appControlDetails.pinterest != null && appControlDetails.pinterest != "") {
                        activity.appPreferences!!.setStr(
                            "PInterest",
                            appControlDetails.pinterest.toString()
                        )
                    }
                    if (appControlDetails.linked_in != null && appControlDetails.linked_in != "") {
                        activity.appPreferences!!.setStr(
                            "LinkedIn",
                            appControlDetails.linked_in.toString()
                        )
                    }
                    // The email field is stored under the key "GMAIL".
                    if (appControlDetails.email != null && appControlDetails.email != "") {
                        activity.appPreferences!!.setStr(
                            "GMAIL",
                            appControlDetails.email.toString()
                        )
                    }
                    // One non-empty supportNumber fills both "supportNumber" and "WHATSAPP" with
                    // the same text. When it is null or empty, neither of those keys is touched.
                    if (appControlDetails.supportNumber != null && appControlDetails.supportNumber != "") {
                        activity.appPreferences!!.setStr(
                            "supportNumber",
                            appControlDetails.supportNumber.toString()
                        )
                        activity.appPreferences!!.setStr(
                            "WHATSAPP",
                            appControlDetails.supportNumber.toString()
                        )
                        // Phone comes from a different field. It is written only when it is
                        // non-null and supportNumber is non-empty; otherwise "MOBILENUMBER" is left
                        // unchanged.
                        if (appControlDetails.phone != null) {
                            activity.appPreferences!!.setStr(
                                "MOBILENUMBER",
                                appControlDetails.phone.toString()
                            )
                        }
                    }
                    // The remaining content keys match their field names. Like the links above,
                    // they keep their old value when the field is null or empty.
                    if (appControlDetails.why_belnerix != null && appControlDetails.why_belnerix != "") {
                        activity.appPreferences!!.setStr(
                            "why_belnerix",
                            appControlDetails.why_belnerix.toString()
                        )
                    }
                    if (appControlDetails.safety_measures != null && appControlDetails.safety_measures != "") {
                        activity.appPreferences!!.setStr(
                            "safety_measures",
                            appControlDetails.safety_measures.toString()
                        )
                    }
                    if (appControlDetails.faq != null && appControlDetails.faq != "") {
                        activity.appPreferences!!.setStr(
                            "faq",
                            appControlDetails.faq.toString()
                        )
                    }
                    if (appControlDetails.on_time_arrival != null && appControlDetails.on_time_arrival != "") {
                        activity.appPreferences!!.setStr(
                            "on_time_arrival",
                            appControlDetails.on_time_arrival.toString()
                        )
                    }
                    if (appControlDetails.good_well != null && appControlDetails.good_well != "") {
                        activity.appPreferences!!.setStr(
                            "good_well",
                            appControlDetails.good_well.toString()
                        )
                    }
                }
            }
        } else {
            // The non-0 mode runs the same token step as mode 0 and never reads the response body.
            val authorizationToken2 =
                c.g(call, "call", response, "response", "authorization")
            if (authorizationToken2 != null && authorizationToken2 != "") {
                c.l(
                    activity.appPreferences,
                    authorizationToken2,
                    "USERTOKEN"
                )
            }
            // hideCartViews is called for every status code, so any finished call in this mode
            // ends with the same view change as onFailure.
            if (response.isSuccessful) {
                UserProfileActivity.hideCartViews(activity)
            } else {
                UserProfileActivity.hideCartViews(activity)
            }
        }
    }
}

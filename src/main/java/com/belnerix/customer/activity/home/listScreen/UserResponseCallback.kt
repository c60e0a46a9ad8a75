/*
 * Handles a user-profile response for PackageDetailsActivity in one of two modes fixed at
 * construction. Mode 0 passes the call and response to c.g and forwards a non-empty result to c.l
 * under "USERTOKEN". Any other mode first checks c.q. If it is true and the body, cast to
 * UserOutput, has a non-null status, a profile with a name has its fields passed to the c helpers
 * and sent to OneSignal and AppsFlyer. A profile without a name opens EditProfileActivity unless
 * the "illDoLater" flag is set. If c.q is false, codes 401 and 901 open the session dialog.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent

import ch.qos.logback.core.subst.c
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.user.UserOutput
import com.onesignal.OneSignal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Because the type is Callback<Any?>, the body is cast to UserOutput only in the non-zero mode. A
 * body of any other type throws ClassCastException there.
 */
class UserResponseCallback(@JvmField val activity: PackageDetailsActivity, @JvmField val mode: Int) : Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Failures are ignored in every mode.
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (mode) {
            0 -> {
                // ?.let skips the empty check when c.g returns null, so c.l runs only for a
                // non-empty value.
                c.g(call, "call", response, "response", "authorization")?.let {
                    if (it != "") {
                        c.l(activity.appPreferences, it, "USERTOKEN")
                    }
                }
            }
            else -> {
                if (c.q(call, "call", response, "response")) {
                    // The body is force-unwrapped and cast, so a null body throws. A non-null
                    // status with a null userDetails throws on the next line.
                    if ((response.body()!! as UserOutput).status != null) {
                        val userDetails = (response.body()!! as UserOutput).userDetails!!
                        // The name decides the branch. A non-empty name leads to the saving and
                        // tagging below, and a null or empty name leads to the edit-profile path
                        // in the else.
                        if (userDetails.name != null && userDetails.name != "") {
                            // Each field is passed on only when it is present. Null or empty
                            // strings skip their c call, so this response does nothing with those
                            // keys.
                            userDetails.userId?.let {
                                c.x(
                                    activity
                                        .appPreferences, userDetails, "USERID"
                                )
                            }
                            if (userDetails.name != null && userDetails.name != "") {
                                c.k(
                                    activity.appPreferences, userDetails, "USERNAME"
                                )
                            }
                            if (userDetails.referalCode != null && userDetails.referalCode != "") {
                                c.t(
                                    activity.appPreferences, userDetails, "referalCode"
                                )
                            }
                            if (userDetails.mobileNumber != null && userDetails.mobileNumber != "") {
                                c.w(
                                    activity.appPreferences, userDetails, "USERMOBILE"
                                )
                            }
                            if (userDetails.email != null && userDetails.email != "") {
                                c.v(
                                    activity.appPreferences, userDetails, "USEREMAIL"
                                )
                            }
                            if (userDetails.userId != null) {
                                c.x(activity.appPreferences, userDetails, "USERID")
                            }
                            if (userDetails.name != null && userDetails.name != "") {
                                c.k(
                                    activity
                                        .appPreferences, userDetails, "USERNAME"
                                )
                            }
                            if (userDetails.mobileNumber != null && userDetails.mobileNumber != "") {
                                c.w(
                                    activity.appPreferences, userDetails, "USERMOBILE"
                                )
                            }
                            if (userDetails.email != null && userDetails.email != "") {
                                c.v(
                                    activity
                                        .appPreferences, userDetails, "USEREMAIL"
                                )
                            }

                            // The same userId string is set as OneSignal's external user id and as
                            // AppsFlyer's customer user id.
                            userDetails.userId?.let {
                                OneSignal.setExternalUserId(
                                    it.toString()
                                )
                                AppsFlyerLib.getInstance()
                                    .setCustomerUserId(it.toString())
                            }

                            userDetails.name?.let {
                                OneSignal.sendTag(
                                    "user_name", it.toString()
                                )
                            }
                            // Tags are sent for any non-null value. An empty mobileNumber is
                            // therefore still tagged, even though the c.w calls above skipped it.
                            userDetails.mobileNumber?.let {
                                OneSignal.sendTag(
                                    "user_number", it.toString()
                                )
                            }
                            // Appointment counts are sent as their toString text. For example, a
                            // value of 3 becomes the tag value "3".
                            userDetails.total_appointment?.let {
                                OneSignal.sendTag(
                                    "total_appointment", it.toString()
                                )
                            }
                            userDetails.completed_appointment?.let {
                                OneSignal.sendTag(
                                    "completed_appointment", it.toString()
                                )
                            }
                            userDetails.cancel_appointment?.let {
                                OneSignal.sendTag(
                                    "cancel_appointment", it.toString()
                                )
                            }
                        } else {
                            // A true "illDoLater" flag keeps a user without a name on this screen.
                            // Otherwise EditProfileActivity opens with the extra from = "1" and no
                            // transition animation. appPreferences is force-unwrapped here.
                            if (!activity.appPreferences!!.getBool(
                                    "illDoLater")) {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        EditProfileActivity::class.java
                                    ).putExtra("from", "1")
                                )
                                activity.overridePendingTransition(0, 0)
                            }
                        }
                    }
                } else {
                    // Both codes open the same session dialog. Any other code in this branch is
                    // ignored.
                    if (response.code() == 401) {
                        ApiUtils.sessionDialog(activity, activity.appPreferences!!);
                    } else if (response.code() == 901) {
                        ApiUtils.sessionDialog(activity, activity.appPreferences!!);
                    }

                }
            }
        }
    }
}

/*
 * Retrofit callback for a cart request made from FavouriteLabTestsScreenActivity. On any response
 * it may pass a value on with the "USERTOKEN" key. On a successful response it refreshes the
 * screen and logs "remove_test_packages_to_cart" to Firebase Analytics, CallbackDispatcher and
 * AppsFlyer. The loader value given at construction picks which of the activity's list adapters is
 * refreshed, and whether the badge updates before or after it. Failures are ignored.
 */
package com.belnerix.customer.activity.home.subScreen

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddToCartCallback(
    private val appPreferences: AppPreferences,
    private val activity: FavouriteLabTestsScreenActivity, private val loader: Int
) :
    Callback<Any> {
    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        // Branch 0 updates the badge and then notifies activity.loader; any other value notifies
        // activity.adapter and then updates the badge. Apart from that target and order, the two
        // branches run the same steps.
        when (loader) {
            0 -> {
                // The call, the response and the "authorization" name go to c.g. Its result is
                // passed with appPreferences and the "USERTOKEN" key to c.l only when it is
                // neither null nor empty. This step runs before the success check, so it happens
                // for error responses too.
                val newToken = ch.qos.logback.core.subst.c.g(
                    call,
                    "call", response, "response", "authorization"
                )
                if (newToken != null && newToken != "") {
                    ch.qos.logback.core.subst.c.l(
                        appPreferences,
                        newToken, "USERTOKEN"
                    )

                }
                // Retrofit counts only HTTP 2xx codes as successful; any other code skips the
                // refresh and all analytics.
                if (response.isSuccessful) {
                    activity.updateBadge()
                    activity.loader?.notifyDataSetChanged()
                    // Any exception from the three analytics calls is caught and printed, so a
                    // logging failure cannot escape the callback. The list and badge refresh above
                    // have already happened by then.
                    try {
                        val mFirebaseAnalytics: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent("remove_test_packages_to_cart", null)

                        val logger: CallbackDispatcher =
                            CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        params.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent2(
                            "remove_test_packages_to_cart",
                            params
                        )
                        // AppsFlyer takes a map rather than a Bundle, so the same two stamps are
                        // built again for it.
                        val afParameters: MutableMap<String, Any?> =
                            HashMap<String, Any?>()
                        afParameters["fb_mobile_date"] =
                            ApiUtils.getCurrentDateStamp()
                        afParameters["fb_mobile_time"] =
                            ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(
                                activity.applicationContext,
                                "remove_test_packages_to_cart",
                                afParameters
                            )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

            }
            else -> {
                val newToken = ch.qos.logback.core.subst.c.g(
                    call,
                    "call", response, "response", "authorization"
                )
                if (!newToken.isNullOrEmpty() && newToken != "") {
                    ch.qos.logback.core.subst.c.l(
                        appPreferences,
                        newToken, "USERTOKEN"
                    )
                }
                if (response.isSuccessful) {
                    activity.adapter?.notifyDataSetChanged()
                    activity.updateBadge()
                    try {
                        val mFirebaseAnalytics: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent("remove_test_packages_to_cart", null)

                        val logger: CallbackDispatcher =
                            CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        params.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent2(
                            "remove_test_packages_to_cart",
                            params
                        )
                        val afParameters: MutableMap<String, Any?> =
                            HashMap<String, Any?>()
                        afParameters["fb_mobile_date"] =
                            ApiUtils.getCurrentDateStamp()
                        afParameters["fb_mobile_time"] =
                            ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(
                                activity.applicationContext,
                                "remove_test_packages_to_cart",
                                afParameters
                            )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }


                }

            }
        }

    }

    /**
     * A network or conversion failure leaves the screen and the badge untouched, skips the
     * "USERTOKEN" step and logs nothing.
     */
    override fun onFailure(
        call: Call<Any>,
        throwable: Throwable
    ) {
    }

}

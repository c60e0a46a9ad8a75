/*
 * Handles the server reply to a cart change made from the favourites screen, keeping the screen
 * and analytics in step with it. Every mode first passes the call and response to c.g with
 * "authorization", and hands any non-empty result to c.l with "USERTOKEN". On a successful
 * response the mode picks the list to redraw: mode 0 uses the activity's helper, mode 1
 * labTestAdapter, and any other value healthPackageAdapter. Each mode also calls
 * updateFavouriteCount and then logs "remove_test_packages_to_cart" to Firebase Analytics, the
 * CallbackDispatcher logger and AppsFlyer.
 */
package com.belnerix.customer.activity.home.subScreen

import android.os.Bundle
import ch.qos.logback.core.subst.c
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveCartCallback(
    private val appPreferences: AppPreferences,
    private val activity: FavouriteScreenActivity,
    private val mode: Int,
) : Callback<Any?> {
    /**
     * Network failures are ignored: no list is redrawn, the count is not updated and nothing is
     * logged.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (mode) {
            0 -> {

                // This runs before the success check, so c.g, and c.l when its result is
                // non-empty, are reached for error responses too.
                val authToken: String? = c.g(
                    call, "call", response, "response",
                    "authorization"
                )
                // A null or empty result skips c.l.
                if (authToken != null && authToken != "") {
                    c.l(appPreferences, authToken, "USERTOKEN")
                }

                // Only successful responses redraw and log; an error status leaves the screen
                // unchanged.
                if (response.isSuccessful) {
                    val pos = FavouriteScreenActivity.DEFAULT_TYPE_INDEX
                    activity.updateFavouriteCount()
                    // helper may be null, in which case only the count is refreshed.
                    activity.helper?.notifyDataSetChanged()

                    // The screen refresh above comes before this block, so a failure in analytics
                    // cannot skip it.
                    activity.apply {
                        // Any exception from the three analytics calls is printed and swallowed. A
                        // throw from an earlier call also skips the events logged after it.
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                            firebaseAnalytics.logEvent("remove_test_packages_to_cart", null)

                            val fbLogger = CallbackDispatcher.createLogger(activity)

                            // The date and time stamps are read here and read again for the map
                            // below, so the two events carry separately taken values.
                            val parameters = Bundle().apply {
                                putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            }

                            fbLogger.logEvent2("remove_test_packages_to_cart", parameters)

                            // AppsFlyer takes a map, so the same two keys are rebuilt in a
                            // HashMap.
                            val afParams = HashMap<String, Any>().apply {
                                put("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                put("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            }

                            AppsFlyerLib.getInstance().logEvent(
                                applicationContext,
                                "remove_test_packages_to_cart",
                                afParams
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            }

            1 -> {
                val authToken: String? = c.g(
                    call, "call", response, "response",
                    "authorization"
                )
                if (authToken != null && authToken != "") {
                    c.l(appPreferences, authToken, "USERTOKEN")
                }

                if (response.isSuccessful) {
                    // Mode 1 redraws the lab test list before updating the count, the reverse of
                    // mode 0's order.
                    activity.labTestAdapter?.notifyDataSetChanged()
                    activity.updateFavouriteCount()

                    activity.apply {
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                            firebaseAnalytics.logEvent("remove_test_packages_to_cart", null)

                            val fbLogger = CallbackDispatcher.createLogger(activity)

                            val parameters = Bundle().apply {
                                putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            }

                            fbLogger.logEvent2("remove_test_packages_to_cart", parameters)

                            val afParams = HashMap<String, Any>().apply {
                                put("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                put("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            }

                            AppsFlyerLib.getInstance().logEvent(
                                applicationContext,
                                "remove_test_packages_to_cart",
                                afParams
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            }

            else -> {
                val authToken: String? = c.g(
                    call, "call", response, "response",
                    "authorization"
                )
                if (authToken != null && authToken != "") {
                    c.l(appPreferences, authToken, "USERTOKEN")
                }

                if (response.isSuccessful) {
                    // Every mode other than 0 and 1 ends up here, so an unexpected mode value
                    // redraws healthPackageAdapter.
                    activity.healthPackageAdapter?.notifyDataSetChanged()
                    activity.updateFavouriteCount()

                    activity.apply {
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                            firebaseAnalytics.logEvent("remove_test_packages_to_cart", null)

                            val fbLogger = CallbackDispatcher.createLogger(activity)

                            val parameters = Bundle().apply {
                                putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            }

                            fbLogger.logEvent2("remove_test_packages_to_cart", parameters)

                            val afParams = HashMap<String, Any>().apply {
                                put("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                put("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            }

                            AppsFlyerLib.getInstance().logEvent(
                                applicationContext,
                                "remove_test_packages_to_cart",
                                afParams
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            }
        }
    }
}

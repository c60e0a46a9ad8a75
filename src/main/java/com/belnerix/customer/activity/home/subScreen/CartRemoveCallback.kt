/*
 * Handles the reply to a cart-removal request made from SearchScreenActivity, with caseIndex
 * choosing which list on that activity is redrawn: 0 the search adapter, 1 the tests adapter,
 * anything else the packages adapter. Each reply follows the same path. Any authorization header
 * value is saved under USERTOKEN. Then, only on a 2xx status, the activity's cart is refreshed,
 * the chosen adapter is notified, and one event name is logged to Firebase Analytics, to the
 * logger from CallbackDispatcher and to AppsFlyer. Failed calls are dropped silently, and the
 * response body is never read.
 */
package com.belnerix.customer.activity.home.subScreen

import android.os.Bundle
import ch.qos.logback.core.subst.c
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * preferences receives the header token, activity supplies refreshCart and the three adapters, and
 * caseIndex, fixed at construction, picks the branch in onResponse.
 */
public class CartRemoveCallback(public final val preferences: AppPreferences, public final val activity: SearchScreenActivity, public final val caseIndex: Int) : Callback<Any?> {

    /**
     * Every caseIndex returns at once, so a network or conversion failure leaves the cart and the
     * lists untouched and tells the user nothing.
     */
    public override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (caseIndex) {
            else -> {
                return
            }
        }
    }

    public override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (caseIndex) {
            0 -> {
                // Refreshed token from the "authorization" response header
                val auth: String? =
                    c.g(call, "call", response, "response", "authorization")
                // The value is passed on only when it is neither null nor empty, and this happens
                // before the status check, so even an error reply can replace the stored token.
                if (auth != null && auth != "") {
                    c.l(preferences, auth, "USERTOKEN")
                }
                // isSuccessful is true only for HTTP codes 200 to 299; any other code skips both
                // the cart refresh and the analytics.
                if (response.isSuccessful()) {
                    // Here the cart is refreshed before the search list is redrawn; the other two
                    // branches redraw first and refresh after.
                    activity.refreshCart()
                    // The adapter is nullable, so the redraw is skipped when it is not set;
                    // notifyDataSetChanged rebinds every visible row.
                    if (activity.searchAdapter != null) {
                        activity.searchAdapter!!.notifyDataSetChanged()
                    }
                    // Analytics run after the UI update and any exception is only printed, so a
                    // failing tracker cannot block or undo the cart refresh.
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        // Date and time stamps are read once for the Bundle and again for the
                        // AppsFlyer map, so the two payloads can differ if the clock moves between
                        // the calls.
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent2("remove_test_packages_to_cart", params)
                        // AppsFlyer takes a Map instead of a Bundle, so the same two fields are
                        // built a second time.
                        val eventValuess: MutableMap<String, Any?> = HashMap()
                        eventValuess.put("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        eventValuess.put("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(), "remove_test_packages_to_cart", eventValuess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
            // Same token and analytics steps as case 0, but here the tests adapter is notified
            // before refreshCart is called.
            1 -> {
                // Refreshed token from the "authorization" response header
                val auth: String? =
                    c.g(call, "call", response, "response", "authorization")
                if (auth != null && auth != "") {
                    c.l(preferences, auth, "USERTOKEN")
                }
                if (response.isSuccessful()) {
                    if (activity.testsAdapter != null) {
                        activity.testsAdapter!!.notifyDataSetChanged()
                    }
                    activity.refreshCart()

                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent2("remove_test_packages_to_cart", params)
                        val eventValuess: MutableMap<String, Any?> = HashMap()
                        eventValuess.put("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        eventValuess.put("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(), "remove_test_packages_to_cart", eventValuess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
            else -> {
                // Refreshed token from the "authorization" response header
                val auth: String? =
                    c.g(call, "call", response, "response", "authorization")
                if (auth != null && auth != "") {
                    c.l(preferences, auth, "USERTOKEN")
                }
                // Reached for any caseIndex other than 0 and 1, negatives included; the packages
                // adapter is redrawn before the cart refresh.
                if (response.isSuccessful()) {
                    if (activity.packagesAdapter != null) {
                        activity.packagesAdapter!!.notifyDataSetChanged()
                    }
                    activity.refreshCart()

                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent2("remove_test_packages_to_cart", params)
                        val eventValuess: MutableMap<String, Any?> = HashMap()
                        eventValuess.put("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        eventValuess.put("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(), "remove_test_packages_to_cart", eventValuess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
        }
    }
}

/*
 * Handles the answer to a remove-from-cart request made from the view-all list. Whatever the HTTP
 * status, c.g is called with the call and response, and its result is passed with the preferences
 * to c.l when it is neither null nor empty. Only after a successful response does the code refresh
 * the list adapter, call updateCountBadge and log one removal event to Firebase, the
 * CallbackDispatcher logger and AppsFlyer. The mode given at construction selects between two
 * branches whose steps are the same as written. A failed request changes nothing.
 */
package com.belnerix.customer.activity.home.listScreen

import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.HashMap

import ch.qos.logback.core.subst.c

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This handles the result of a remove-from-cart request. Mode 0 refreshes activity.adapter, and any
 * other mode refreshes activity.adapter.
 */
class RemoveFromCartCallback(val preferences: AppPreferences, val activity: LabTestViewallActivity,
                             val mode: Int) : Callback<Any?> {
    /**
     * Retrofit calls this for every HTTP response, including error codes. Network failures go to
     * onFailure instead.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when(mode){
            0 -> {
                val `val` =
                    c.g(call, "call", response, "response", "authorization")
                // This step runs before the success check, so an error response such as 401 can
                // still have its value passed on to c.l.
                if (`val` != null && !`val`.equals("")) {
                    c.l(preferences, `val`, "USERTOKEN")
                }
                // isSuccessful is true only for codes 200 to 299. Any other code skips the
                // refresh, the badge update and the analytics.
                if (response.isSuccessful()) {
                    // The adapter may not have been set yet. The null check avoids a crash, and
                    // the badge update below still runs.
                    if (activity.adapter != null) {
                        activity.adapter!!.notifyDataSetChanged()
                    }
                    activity.updateCountBadge()
                    // All three trackers get the same event name. An exception from any of them is
                    // printed and skips the later logging calls, but it does not undo the refresh
                    // above.
                    try {
                        val mAnalytics = FirebaseAnalytics.getInstance(activity)
                        mAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger =
                            CallbackDispatcher.createLogger(activity)
                        // The Bundle and the map below each read fresh date and time stamps, so
                        // each tracker gets its own reading.
                        val params = Bundle()
                        params.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        params.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent("remove_test_packages_to_cart", params)
                        //appsflyer
                        val eventValue: MutableMap<String, Any> = HashMap()
                        eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(activity.applicationContext, "remove_test_packages_to_cart", eventValue)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // Runs the same steps as mode 0, in the same order.
                val `val` = c.g(call, "call", response, "response", "authorization")
                if (`val` != null && !`val`.equals("")) {
                    c.l(preferences, `val`, "USERTOKEN")
                }
                if (response.isSuccessful()) {
                    if (activity.adapter != null) {
                        activity.adapter!!.notifyDataSetChanged()
                    }
                    activity.updateCountBadge()
                    try {
                        val mAnalytics = FirebaseAnalytics.getInstance(activity)
                        mAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger =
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
                        logger.logEvent("remove_test_packages_to_cart", params)
                        //appsflyer
                        val eventValue: MutableMap<String, Any> = HashMap()
                        eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(activity.applicationContext, "remove_test_packages_to_cart", eventValue)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * A network failure or a conversion error leaves the list, the badge and the stored
     * preferences as they were, and shows the user nothing.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {}
}

/*
 * Handles the response to a cart request for the home screen, in two variants chosen by mode. Both
 * variants first pass the call and response to c.g with "authorization", and hand any non-empty
 * result to c.l with "USERTOKEN". On a successful response, mode 0 refreshes the cart badge. Any
 * other mode first calls notifyDataSetChanged on each non-null package adapter of the screen and
 * then refreshes the badge. Both then log remove_test_packages_to_cart to Firebase Analytics,
 * CallbackDispatcher and AppsFlyer, and a failed call is ignored.
 */
package com.belnerix.customer.activity.home

import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ch.qos.logback.core.subst.c

/**
 * mode 0 selects the badge-only variant, and every other value also refreshes the six package
 * lists.
 */
class RemoveCartCallback(
    val preferences: AppPreferences,
    val activity: HomeMainScreen,
    val mode: Int
) : Callback<Any> {
    /**
     * A failure does nothing: there is no token step, no badge refresh and no event.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {}
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (mode) {
            0 -> {
                // Runs before the isSuccessful check, so the token step also happens for
                // unsuccessful responses. A null or empty result is skipped.
                val token_saved: String? = c.g(call, "call", response, "response", "authorization")
                if (token_saved != null && token_saved != "") {
                    c.l(preferences, token_saved, "USERTOKEN")
                }
                // Only responses with a 2xx code, as Retrofit's isSuccessful reports them, refresh
                // the badge and send events.
                if (response.isSuccessful) {
                    activity.updateCartBadge()
                    // Analytics errors are caught and printed, so they never propagate out of
                    // onResponse. The badge has already been updated by the time this runs.
                    try {
                        val firebaseAnalytics: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(activity)
                        // Firebase gets the event with no parameters. The CallbackDispatcher and
                        // AppsFlyer events both carry fb_mobile_date and fb_mobile_time from
                        // ApiUtils.
                        firebaseAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger: CallbackDispatcher =
                            CallbackDispatcher.createLogger(activity)
                        val parameters4 = Bundle()
                        parameters4.putString(
                            "fb_mobile_date",
                            ApiUtils.currentDateStamp
                        )
                        parameters4.putString(
                            "fb_mobile_time",
                            ApiUtils.currentTimeStamp
                        )
                        logger.logEvent("remove_test_packages_to_cart", parameters4)
                        val eventValues = HashMap<String, Any>()
                        eventValues["fb_mobile_date"] =
                            ApiUtils.currentDateStamp
                        eventValues["fb_mobile_time"] =
                            ApiUtils.currentTimeStamp
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "remove_test_packages_to_cart",
                            eventValues
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val token_saved = c.g(call, "call", response, "response", "authorization")
                if (token_saved != null && token_saved != "") {
                    c.l(preferences, token_saved, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    // Each adapter is notified only if the screen holds one, and a null adapter is
                    // skipped. All of them are notified before the badge update.
                    if (activity.favouriteHealthPackageAdapter != null) {
                        activity.favouriteHealthPackageAdapter!!.notifyDataSetChanged()
                    }
                    if (activity.popularPackageAdapter != null) {
                        activity.popularPackageAdapter!!.notifyDataSetChanged()
                    }
                    if (activity.topSellingPackageAdapter != null) {
                        activity.topSellingPackageAdapter!!.notifyDataSetChanged()
                    }
                    if (activity.mostSearchedPackageAdapter != null) {
                        activity.mostSearchedPackageAdapter!!.notifyDataSetChanged()
                    }
                    if (activity.frequentPackageAdapter != null) {
                        activity.frequentPackageAdapter!!.notifyDataSetChanged()
                    }
                    if (activity.bogoPackageAdapter != null) {
                        activity.bogoPackageAdapter!!.notifyDataSetChanged()
                    }
                    activity.updateCartBadge()
                    //Google Event
                    try {
                        // Sends the same three events, with the same parameters, as the mode 0
                        // branch.
                        val firebaseAnalytics: FirebaseAnalytics
                        firebaseAnalytics =
                            FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger: CallbackDispatcher =
                            CallbackDispatcher.createLogger(activity)
                        val parameters4 = Bundle()
                        parameters4.putString(
                            "fb_mobile_date",
                            ApiUtils.currentDateStamp
                        )
                        parameters4.putString(
                            "fb_mobile_time",
                            ApiUtils.currentTimeStamp
                        )
                        logger.logEvent("remove_test_packages_to_cart", parameters4)
                        val eventValues = HashMap<String, Any>()
                        eventValues["fb_mobile_date"] =
                            ApiUtils.currentDateStamp
                        eventValues["fb_mobile_time"] =
                            ApiUtils.currentTimeStamp
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "remove_test_packages_to_cart",
                            eventValues
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

/*
 * Retrofit callback for cart requests made from the lab-test screen. On any response it passes the
 * call, the response and "authorization" to c.g. If the returned string is non-empty, it passes
 * that string with "USERTOKEN" to c.l. On a successful response, and only while the fragment is
 * added and visible, it reloads the lab tests and refreshes the adapter. It then logs a
 * remove_test_packages_to_cart event to Firebase Analytics, the Facebook AppEventsLogger and
 * AppsFlyer. Both mode branches run the same steps, so mode does not change the outcome.
 */
package com.belnerix.customer.fragment.packageTest

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LabTestCartResponseCallback: Callback<Any> {
    val preferences: AppPreferences
    val fragment: LabTestFragment
    /**
     * Picks the branch in onResponse; 0 takes the first branch and any other value the else
     * branch.
     */
    val mode: Int

    constructor(
        preferences: AppPreferences,
        fragment: LabTestFragment,
        mode: Int
    ){
        this.preferences = preferences
        this.fragment = fragment
        this.mode = mode
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(mode){
            0->{
                // Runs before the success check, so the token step also happens for error
                // responses.
                val responseToken: String? = ch.qos.logback.core.subst.c.g(call,"call",response,"response", "authorization")
                if (responseToken != null && responseToken != "") {
                    ch.qos.logback.core.subst.c.l(preferences, responseToken, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    // requireActivity below throws IllegalStateException once the fragment is
                    // detached, and the isAdded check keeps those calls from running then.
                    if(fragment.isAdded&&fragment.isVisible) {
                        fragment.loadLabTests()
                        // The safe call skips the refresh when the fragment has no adapter.
                        fragment.adapter?.notifyDataSetChanged()

                        // An exception from any of the three analytics calls is printed and skips
                        // the calls after it; the reload above has already run.
                        try {
                            val mFirebaseAnalytics =
                                FirebaseAnalytics.getInstance(fragment.requireActivity())
                            mFirebaseAnalytics.logEvent("remove_test_packages_to_cart", null)

                            val logger = AppEventsLogger.newLogger(fragment.requireActivity())
                            val fbparams = Bundle()
                            // The date and time stamps from ApiUtils go to Facebook and AppsFlyer
                            // under the same keys.
                            fbparams.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                            fbparams.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            logger.logEvent("remove_test_packages_to_cart", fbparams)

                            val af = AppsFlyerLib.getInstance()
                            val eventValuevf: MutableMap<String, Any> =
                                HashMap()
                            eventValuevf["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            eventValuevf["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            af.logEvent(
                                fragment.requireActivity(),
                                "remove_test_packages_to_cart",
                                eventValuevf
                            )

                        }catch (ea:java.lang.Exception){
                            ea.printStackTrace()
                        }
                    }
                }
            }
            else->{
                val responseToken: String? = ch.qos.logback.core.subst.c.g(call,"call",response,"response", "authorization")
                if (responseToken != null && responseToken != "") {
                    ch.qos.logback.core.subst.c.l(preferences, responseToken, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    if(fragment.isAdded&&fragment.isVisible) {
                        fragment.loadLabTests()
                        fragment.adapter?.notifyDataSetChanged()

                        try {
                            val mFirebaseAnalytics =
                                FirebaseAnalytics.getInstance(fragment.requireActivity())
                            mFirebaseAnalytics.logEvent("remove_test_packages_to_cart", null)

                            val logger = AppEventsLogger.newLogger(fragment.requireActivity())
                            val fbparams = Bundle()
                            fbparams.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                            fbparams.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            logger.logEvent("remove_test_packages_to_cart", fbparams)

                            val af = AppsFlyerLib.getInstance()
                            val eventValuevf: MutableMap<String, Any> =
                                HashMap()
                            eventValuevf["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            eventValuevf["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            af.logEvent(
                                fragment.requireActivity(),
                                "remove_test_packages_to_cart",
                                eventValuevf
                            )

                        }catch (ea:java.lang.Exception){
                            ea.printStackTrace()
                        }
                    }
                }
            }
        }

    }

    /**
     * Network failures are dropped: no token update, no reload and no message.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {}

}

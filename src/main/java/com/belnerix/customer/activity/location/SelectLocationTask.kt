/*
 * Runs one step of the SelectLocation screen as a Runnable, and action picks which step. With
 * action 0 it confirms the current GPS fix, but only while MAP_GPS1 is set. If both location
 * permissions are granted and a fix exists, it logs click_confirm_location to three analytics
 * sinks, writes the coordinates and selection flags to preferences, then asks the API for a city
 * id. Any other action refreshes the location views, reloads addresses and may show the
 * fetching-location state.
 */
package com.belnerix.customer.activity.location

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.city.CityInput
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * run sends action 0 to the GPS confirm path; every other value, negative ones included, takes the
 * default refresh.
 */
class SelectLocationTask(val activity: SelectLocation, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> handleRequestLocationUpdates()
            else -> handleDefaultTask()
        }
    }

    /**
     * Latitude and longitude are read once here, so a fix that arrives while this runs is not
     * used.
     */
    private fun handleRequestLocationUpdates() {
        val currentLatitude = activity.latitude
        val currentLongitude = activity.longitude
        val prefs = activity.preferences!!

        // When MAP_GPS1 is false nothing happens at all; the confirm path clears it, so a second
        // run with action 0 is a no-op until the flag is set again.
        if (prefs.getBool("MAP_GPS1")) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                if (currentLatitude != null && currentLongitude != null) {
                    // The same analyticsBundle goes to each logger and later gains a location key,
                    // so keys put here stay in it for the events that follow.
                    activity.analyticsBundle!!.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                    activity.analyticsBundle!!.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                    activity.patientHelper!!.logEvent2("click_confirm_location", activity.analyticsBundle)
                    activity.firebaseAnalytics!!.logEvent("click_confirm_location", activity.analyticsBundle)

                    val eventValues = HashMap<String, Any>().apply {
                        put("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        put("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                    }

                    // AppsFlyer gets a separate map carrying only the date and time stamps, not
                    // the analyticsBundle.
                    AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_confirm_location", eventValues)
                    activity.analyticsBundle!!.putString("location", prefs.getStr("City"))
                    activity.firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, activity.analyticsBundle)
                    // After a confirm, preferences end with MAP_GPS1 off and SELECTLOCATION and
                    // New_AppFirst on.
                    prefs.setBool("MAP_GPS1", false)
                    prefs.setBool("SELECTLOCATION", true)
                    // The coordinates are stored as strings and read back from preferences below
                    // to fill the CityInput.
                    prefs.setStr("USER_LAT", currentLatitude.toString())
                    prefs.setStr("USER_LONG", currentLongitude.toString())
                    prefs.setBool("New_AppFirst", true)

                    if (prefs.getStr("USER_LAT") != null && !ch.qos.logback.core.subst.c.p(activity.preferences, "USER_LAT", "") &&
                        prefs.getStr("USER_LONG") != null && !ch.qos.logback.core.subst.c.p(activity.preferences, "USER_LONG", "")) {
                        
                        // The city-id request is asynchronous; its response is handled by the
                        // callback passed to enqueue, not by this method.
                        ApiUtils.getApiService().getCityId(
                            CityInput().apply {
                                latitude = prefs.getStr("USER_LAT")
                                longitude = prefs.getStr("USER_LONG")
                            }
                        ).enqueue(com.airbnb.lottie.network.d(activity, 26))
                    } else {
                        // Hiding progressLayout before the toast clears the loading state when no
                        // request is sent.
                        activity.activitySearchLocationLayoutBinding.progressLayout.visibility = View.GONE
                        val toast = Toast(activity)
                        val message = activity.resources.getString(R.string.please_select_any_location_to_proceed)
                        SelectLocation.showCustomToast(toast, message, activity)
                    }
                } else {
                    activity.activitySearchLocationLayoutBinding.progressLayout.visibility = View.GONE
                    val toast = Toast(activity)
                    val message = activity.resources.getString(R.string.please_select_any_location_to_proceed)
                    SelectLocation.showCustomToast(toast, message, activity)
                }
            } else {
                // Without both permissions the views are refreshed and permission is requested;
                // this task does not run itself again.
                activity.updateLocationViews()
                activity.requestLocationPermissions()
            }
        }
    }

    private fun handleDefaultTask() {
        activity.updateLocationViews()
        activity.fetchAddresses()

        // showFetchingLocation runs only when fromActivity is exactly "0"; null, empty or any
        // other value skips it.
        val fromActivity = activity.fromActivity
        if (fromActivity != null && fromActivity != "" &&
            activity.fromActivity == "0") {
            activity.showFetchingLocation()
        }
    }
}

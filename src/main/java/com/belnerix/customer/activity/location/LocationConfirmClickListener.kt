/*
 * Handles the three buttons of LocationConfirmScreen, chosen by the action code given at
 * construction: 0 opens the system app-details settings page for the package, 1 goes back, and any
 * other value confirms the location. Confirming works on state owned by the screen: its click
 * timestamp, event bundle, loggers, binding text views, coordinates and preferences. It logs the
 * click, saves the position and address text, then either requests a city id for the saved
 * coordinates or, when they read back empty, opens SelectLocation.
 */
package com.belnerix.customer.activity.location

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.city.CityInput
import com.google.firebase.analytics.FirebaseAnalytics

class LocationConfirmClickListener(val screen: LocationConfirmScreen, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                screen.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.belnerix.customer")))
                screen.overridePendingTransition(0, 0)
            }
            1 -> screen.onBackPressed()
            else -> {
                // ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - screen.timestamp < 1000) {
                    return
                } else {
                    screen.timestamp = SystemClock.elapsedRealtime()
                }
                // The same bundle is reused on every click, so these keys overwrite earlier
                // values, and the LOCATION key added below stays in it for later events.
                screen.eventParams!!.putString("fb_mobile_date", ApiUtils.currentDateStamp)
                screen.eventParams!!.putString("fb_mobile_time", ApiUtils.currentTimeStamp)
                screen.eventLogger!!.logEvent("click_confirm_location", screen.eventParams)
                screen.analytics!!.logEvent("click_confirm_location", screen.eventParams)
                with(screen.binding) {
                    // While the f_2 text, saved below as the second address line, is empty, only
                    // the click events are logged and nothing is saved.
                    if (!TextUtils.isEmpty((f_2 as AppCompatTextView).text!!.toString())) {
                        screen.eventParams!!.putString(FirebaseAnalytics.Param.LOCATION, screen.preferences!!.getStr("City"))
                        screen.analytics!!.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, screen.eventParams)
                        // LocationUpdateCallback checks MAP_GPS1 before centring the map on a
                        // fresh fix.
                        screen.preferences!!.setBool("MAP_GPS1", true)
                        screen.preferences!!.setBool("SELECTLOCATION", true)
                        screen.preferences!!.setStr("USER_LAT", java.lang.String.valueOf(screen.latitude))
                        screen.preferences!!.setStr("USER_LONG", java.lang.String.valueOf(screen.longitude))
                        screen.preferences!!.setStr("HOME_USER_ADDRESS1", (e_2 as AppCompatTextView).text.toString())
                        screen.preferences!!.setStr("HOME_USER_ADDRESS2", (f_2 as AppCompatTextView).text.toString())
                        screen.preferences!!.setBool("New_AppFirst", true)
                        // The coordinates were just stored as text, so they are read back here
                        // before the request is built. A missing or empty value sends the user to
                        // pick a location instead.
                        if (screen.preferences!!.getStr("USER_LAT") != null && !ch.qos.logback.core.subst.c.p(screen.preferences, "USER_LAT", "") &&
                                screen.preferences!!.getStr("USER_LONG") != null && !ch.qos.logback.core.subst.c.p(screen.preferences, "USER_LONG", "")) {
                            val listModel = CityInput()
                            listModel.latitude = screen.preferences!!.getStr("USER_LAT")
                            listModel.longitude = screen.preferences!!.getStr("USER_LONG")
                            val call = ApiUtils.apiService.getCityId(listModel)
                            // The request runs asynchronously, and its reply is handled by the
                            // object built from the screen and 23.
                            call.enqueue(com.google.android.gms.auth.api.signin.internal.i(screen, 23))
                        } else {
                            screen.startActivity(Intent(screen, SelectLocation::class.java).putExtra("from", "1"))
                            screen.finish()
                            screen.overridePendingTransition(0, 0)
                        }
                    }
                }
            }
        }
    }
}

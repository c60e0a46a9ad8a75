/*
 * Handles the two order shortcuts on the home screen: type 0 opens past orders and any other type
 * opens active orders. Both paths follow the same shape. With no network, a toast asks the user to
 * check the connection. With a network but a false login flag, the login screen opens and the home
 * screen finishes. Otherwise the click is logged to Firebase Analytics, EventLogger and AppsFlyer,
 * and the orders screen opens with a slide animation.
 */
package com.belnerix.customer.activity.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ToastHelper
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.orders.PastOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.EventLogger
import com.belnerix.customer.json.ApiUtils
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * type selects both the destination and the event name. screen supplies the preferences, the
 * context for logging and the activity that starts the next screen.
 */
class HomeNavClickListener(
    val screen: HomeMainScreen,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Only a result equal to true goes on; anything else reaches the connection toast
                // below.
                if (ApiUtils.hasNetwork(screen) == true) {
                    // A false New_AppLogin flag sends the user to login instead of the orders. The
                    // !! throws if appPreferences is null, and nothing here catches that.
                    if (screen.appPreferences!!.getBool("New_AppLogin")) {
                        // Logging sits in its own try, so a failure in one analytics call skips
                        // the calls after it but the orders screen still opens.
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(screen)
                            // Firebase gets the event with no parameters, while EventLogger and
                            // AppsFlyer both get the fb_mobile_date and fb_mobile_time stamps.
                            firebaseAnalytics.logEvent("click_my_previous_booking_home_screen", null)
                            val logger = EventLogger.newLogger(screen)
                            val bundle = Bundle()
                            bundle.putString("fb_mobile_date", ApiUtils.currentDateStamp)
                            bundle.putString("fb_mobile_time", ApiUtils.currentTimeStamp)
                            logger.logEvent("click_my_previous_booking_home_screen", bundle)
                            val eventValues = HashMap<String, Any>()
                            eventValues["fb_mobile_date"] = ApiUtils.currentDateStamp
                            eventValues["fb_mobile_time"] = ApiUtils.currentTimeStamp
                            AppsFlyerLib.getInstance().logEvent(
                                screen.applicationContext,
                                "click_my_previous_booking_home_screen",
                                eventValues,
                            )
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                        val intent = Intent(screen, PastOrdersActivity::class.java)
                        screen.startActivity(intent)
                        screen.overridePendingTransition(
                            R.anim.animate_slide_left_enter,
                            R.anim.animate_slide_left_exit,
                        )
                    } else {
                        val intent = Intent(screen, LoginActivity::class.java)
                        // The "screen" extra is set to "HomeScreen". finish() removes this
                        // activity, so going back from login does not return to it.
                        intent.putExtra("screen", "HomeScreen")
                        screen.startActivity(intent)
                        screen.finish()
                        screen.overridePendingTransition(
                            R.anim.animate_slide_left_enter,
                            R.anim.animate_slide_left_exit,
                        )
                    }

                    // Returning here skips the connection toast, which is reached only when there
                    // is no network.
                    return
                }
                ToastHelper.showToast(
                    screen,
                    R.string.please_check_your_internet_connection,
                    "getString(...)",
                    Toast(screen),
                    screen,
                )
            }

            else -> {
                // Follows the same flow as type 0, with the track-sample event and
                // ActiveOrdersActivity as the destination.
                if (ApiUtils.hasNetwork(screen) == true) {
                    if (screen.appPreferences!!.getBool("New_AppLogin")) {
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(screen)
                            firebaseAnalytics.logEvent(
                                "click_track_sample_home_screen",
                                null,
                            )
                            val logger = EventLogger.newLogger(screen)
                            val bundle = Bundle()
                            bundle.putString("fb_mobile_date", ApiUtils.currentDateStamp)
                            bundle.putString("fb_mobile_time", ApiUtils.currentTimeStamp)
                            logger.logEvent("click_track_sample_home_screen", bundle)
                            val eventValues = HashMap<String, Any>()
                            eventValues["fb_mobile_date"] = ApiUtils.currentDateStamp
                            eventValues["fb_mobile_time"] = ApiUtils.currentTimeStamp
                            AppsFlyerLib.getInstance().logEvent(
                                screen.applicationContext,
                                "click_track_sample_home_screen",
                                eventValues,
                            )
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                        val intent = Intent(screen, ActiveOrdersActivity::class.java)
                        screen.startActivity(intent)
                        screen.overridePendingTransition(
                            R.anim.animate_slide_left_enter,
                            R.anim.animate_slide_left_exit,
                        )
                    } else {
                        val intent = Intent(screen, LoginActivity::class.java)
                        intent.putExtra("screen", "HomeScreen")
                        screen.startActivity(intent)
                        // As in type 0, the home screen finishes before the transition is set, so
                        // back from login leaves the app's home flow.
                        screen.finish()
                        screen.overridePendingTransition(
                            R.anim.animate_slide_left_enter,
                            R.anim.animate_slide_left_exit,
                        )
                    }
                    return
                }
                ToastHelper.showToast(
                    screen,
                    R.string.please_check_your_internet_connection,
                    "getString(...)",
                    Toast(screen),
                    screen,
                )
            }
        }
    }
}

/*
 * Handles taps on the navigation controls of an AppBlogDetails screen, choosing the behaviour from
 * the action code fixed at construction. Code 0 goes back, and every other code first needs
 * ApiUtils.hasNetwork to return true; otherwise it only shows a no-connection toast. Codes 1 and
 * 3, and the logged-in profile path, record a click event with Firebase Analytics, the
 * CallbackDispatcher logger and AppsFlyer before starting the next activity. Code 4 and the
 * fallback branch also read the New_AppLogin flag from screen.appPreferences, and users without it
 * are sent to LoginActivity. Every activity launch except the one to ActiveOrdersActivity finishes
 * this screen.
 */
package com.belnerix.customer.activity.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CallSupportClickListener
import com.belnerix.customer.activity.checkout.DismissDialogClickListener
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.google.firebase.analytics.FirebaseAnalytics
import pl.droidsonroids.gif.GifImageView

/**
 * action picks the branch in onClick: 0 to 4 each have their own branch, and any other value,
 * negative included, takes the profile/login branch.
 */
class HomeClickListener(val screen: AppBlogDetails, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // This is the only branch without a network check, so Back works offline.
                screen.onBackPressed()
            }

            1 -> {
                // hasNetwork yields a nullable Boolean here, and comparing it with true treats
                // null the same as no connection.
                if (ApiUtils.hasNetwork(screen) == true) {
                    try {
                        val mFirebaseAnalytics: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(screen)
                        // Firebase receives this event with no parameters, while the logger and
                        // AppsFlyer below each get the fb_mobile_date and fb_mobile_time stamps.
                        val analyticsEventStat = "click_home_screen_home_screen"
                        mFirebaseAnalytics.logEvent(analyticsEventStat, null)
                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(screen)
                        val bundle = Bundle()
                        bundle.putString(
                            "fb_mobile_date",
                                ApiUtils.getCurrentDateStamp()
                        )
                        bundle.putString(
                            "fb_mobile_time",
                                ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent(analyticsEventStat, bundle)
                        // AppsFlyer's logEvent takes a Map rather than a Bundle, so the same two
                        // stamps are put into a separate HashMap and read again from ApiUtils.
                        val eventValuesStat: MutableMap<String, Any> =
                            HashMap()
                        eventValuesStat["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValuesStat["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            screen.applicationContext,
                            analyticsEventStat,
                            eventValuesStat
                        )
                    } catch (e: java.lang.Exception) {
                        // Catching every exception here keeps a failure in any of the three
                        // analytics calls from blocking the navigation below.
                        e.printStackTrace()
                    }
                    // Finishing after the launch removes this screen from the back stack, and
                    // overridePendingTransition(0, 0) swaps screens without an animation.
                    screen.startActivity(Intent(screen, HomeMainScreen::class.java))
                    screen.finish()
                    screen.overridePendingTransition(0, 0)
                } else {
                    AppBlogDetails.showCustomToast(
                        Toast(screen),
                        screen.resources.getString(R.string.please_check_your_internet_connection),
                        screen
                    )
                }
            }

            2 -> {
                if (ApiUtils.hasNetwork(screen) == true) {
                    // Unlike the other launches this one does not call finish, so Back from
                    // ActiveOrdersActivity returns to this screen.
                    screen.startActivity(Intent(screen, ActiveOrdersActivity::class.java))
                    screen.overridePendingTransition(0, 0)
                } else {
                    AppBlogDetails.showCustomToast(
                        Toast(screen),
                        screen.resources.getString(R.string.please_check_your_internet_connection),
                        screen
                    )
                }
            }

            3 -> {
                if (ApiUtils.hasNetwork(screen) == true) {
                    try {
                        val mFirebaseAnalytics: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(screen)
                        // The same three-sink logging as action 1 under its own event name;
                        // afterwards this screen is replaced by SearchScreenActivity.
                        val analyticsEventStat = "click_search_screen_home_screen"
                        mFirebaseAnalytics.logEvent(analyticsEventStat, null)
                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(screen)
                        val bundle = Bundle()
                        bundle.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        bundle.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent(analyticsEventStat, bundle)
                        val eventValuesStat: MutableMap<String, Any> =
                            HashMap()
                        eventValuesStat["fb_mobile_date"] =
                            ApiUtils.getCurrentDateStamp()
                        eventValuesStat["fb_mobile_time"] =
                            ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            screen.applicationContext,
                            analyticsEventStat,
                            eventValuesStat
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    screen.startActivity(Intent(screen, SearchScreenActivity::class.java))
                    screen.finish()
                    screen.overridePendingTransition(0, 0)
                } else {
                    AppBlogDetails.showCustomToast(
                        Toast(screen),
                        screen.resources.getString(R.string.please_check_your_internet_connection),
                        screen
                    )
                }
            }

            4 -> {
                if (ApiUtils.hasNetwork(screen) == true) {
                    // The !! makes a null appPreferences throw NullPointerException here instead
                    // of falling through to the login path; only a true New_AppLogin flag opens
                    // the support dialog.
                    if (screen.appPreferences!!.getBool("New_AppLogin")) {
                        val dialog = Dialog(screen)
                        // Set up the call dialog's layout and window size
                        ch.qos.logback.core.subst.c.c(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, dialog,
                            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        // Cancelable lets the Back key close the dialog without sending any
                        // request.
                        dialog.setCancelable(true)
                        // Each lookup uses !!, so dialog_call must contain all six ids; a missing
                        // one throws NullPointerException before the dialog is shown.
                        val callMessage = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                        val callCall = dialog.findViewById<AppCompatTextView>(R.id.description)!!
                        val closeDialog = dialog.findViewById<LinearLayout>(R.id.closeDialog)!!
                        val callButton = dialog.findViewById<LinearLayout>(R.id.callButton)!!
                        val supportImage = dialog.findViewById<GifImageView>(R.id.supportImage)!!
                        val loading_image = dialog.findViewById<GifImageView>(R.id.loadingImage)!!
                        callMessage.text = "Customer Support"
                        callCall.text =
                            "Do you want to connect our customer support"
                        // Starting state: the close and call controls and the support image are
                        // shown while the loading image stays hidden until a request is made.
                        closeDialog.visibility = View.VISIBLE
                        callButton.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loading_image.visibility = View.GONE
                        // Both listeners hold this same dialog instance, so closing it and the
                        // call request act on the dialog shown below; the numbers 13 and 1 are
                        // passed through unchanged.
                        closeDialog.setOnClickListener(
                            DismissDialogClickListener(
                                dialog,
                                13
                            )
                        )
                        callButton.setOnClickListener(
                            CallSupportClickListener(
                                callMessage, callCall, closeDialog, callButton, supportImage,
                                    loading_image, screen, dialog, 1
                            )
                        )
                        try {
                            // show can throw BadTokenException when the activity window is no
                            // longer valid; every exception is printed and swallowed, so the tap
                            // never crashes the screen and the dialog simply does not appear.
                            dialog.show()
                        } catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Without the login flag the user sees a toast and this screen is replaced
                        // by LoginActivity with no extras, unlike the fallback branch, which
                        // passes screen=HomeScreen.
                        AppBlogDetails.showCustomToast(
                            Toast(screen),
                            screen.resources.getString(R.string.please_login_the_account),
                            screen
                        )
                        screen.startActivity(Intent(screen, LoginActivity::class.java))
                        screen.finish()
                        screen.overridePendingTransition(0, 0)
                    }
                } else {
                    AppBlogDetails.showCustomToast(
                        Toast(screen),
                        screen.resources.getString(R.string.please_check_your_internet_connection),
                        screen
                    )
                }
            }

            else -> {
                if (ApiUtils.hasNetwork(screen) == true) {
                    // Logged-in users get the profile event logged and open UserProfileActivity
                    // with activity=Home; others go to LoginActivity with screen=HomeScreen and no
                    // event is recorded.
                    if (screen.appPreferences!!.getBool("New_AppLogin")) {
                        try {
                            val mFirebaseAnalytics: FirebaseAnalytics =
                                FirebaseAnalytics.getInstance(screen)
                            val analyticsEventStat = "click_user_profile_home_screen"
                            mFirebaseAnalytics.logEvent(analyticsEventStat, null)
                            val logger: CallbackDispatcher = CallbackDispatcher.createLogger(screen)
                            val bundle = Bundle()
                            bundle.putString(
                                "fb_mobile_date",
                                ApiUtils.getCurrentDateStamp()
                            )
                            bundle.putString(
                                "fb_mobile_time",
                                ApiUtils.getCurrentTimeStamp()
                            )
                            logger.logEvent(analyticsEventStat, bundle)
                            val eventValuesStat: MutableMap<String, Any> =
                                HashMap()
                            eventValuesStat["fb_mobile_date"] =
                                ApiUtils.getCurrentDateStamp()
                            eventValuesStat["fb_mobile_time"] =
                                ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance().logEvent(
                                screen.applicationContext,
                                analyticsEventStat,
                                eventValuesStat
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        screen.startActivity(
                            Intent(screen, UserProfileActivity::class.java).putExtra(
                                "activity",
                                "Home"
                            )
                        )
                    } else {
                        screen.startActivity(
                            Intent(
                                screen,
                                LoginActivity::class.java
                            ).putExtra("screen", "HomeScreen")
                        )
                    }
                    // This runs after either launch above, so this screen closes whether the
                    // profile screen or the login screen was opened.
                    screen.finish()
                    screen.overridePendingTransition(0, 0)
                } else {
                    AppBlogDetails.showCustomToast(
                        Toast(screen),
                        screen.resources.getString(R.string.please_check_your_internet_connection),
                        screen
                    )
                }
            }
        }
    }
}

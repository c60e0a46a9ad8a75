/*
 * Acts as the one click listener type for the patient list screen; the action number chosen at
 * construction decides what a tap does. Actions 0 and 1 share a one-second debounce stored in the
 * activity's lastClickTime; they go back or open AddPatientActivity in create mode, and 2 defers
 * to the activity's toolbar handling. The remaining actions first require a network connection.
 * The home, search and profile routes log a click event to Firebase Analytics, the Facebook
 * AppEventsLogger and AppsFlyer before starting the next screen. Support and profile also check
 * the New_AppLogin preference and send users without it to LoginActivity.
 */
package com.belnerix.customer.activity.user.patient

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CallSupportClickListener
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.HashMap

import pl.droidsonroids.gif.GifImageView

// Click handler for the patient list screen; [action] selects which button was pressed.
class PatientListMenuClickListener(
    val activity: PatientListActivity,
    val action: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                    return
                }
                // Stamping the time before navigating starts the window: a tap at 5000 ms elapsed
                // is handled, one at 5600 is dropped (600 < 1000), and one at 6100 goes through.
                // elapsedRealtime is unaffected by wall-clock changes.
                activity.lastClickTime = SystemClock.elapsedRealtime()
                // Back goes through the activity's own onBackPressed, so any override there
                // applies.
                activity.onBackPressed()
            }

            1 -> {
                // Same debounce as action 0; because lastClickTime is shared, a back tap also
                // blocks an add tap for a second, and the other way round.
                if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                    return
                }
                activity.lastClickTime = SystemClock.elapsedRealtime()
                // Create mode is requested with type "create", an empty patientId and screen
                // "patientList". The list is then finished, so back from the add screen does not
                // return to this instance.
                activity.startActivity(Intent(activity, AddPatientActivity::class.java).
                    putExtra("type","create").putExtra("patientId","").putExtra("screen","patientList"))
                activity.finish()
            }

            // Toolbar handling is left entirely to the activity.
            2 -> activity.handleToolbarAction()

            3 -> {
                // hasNetwork is compared with true, so a null result would count as offline and
                // fall through to the connection toast.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Analytics exceptions are caught and only printed, so the navigation below
                    // still happens even when logging throws.
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent(
                            "click_home_screen_home_screen",
                            null
                        )
                        // Facebook gets the event with a Bundle of date and time stamps and
                        // AppsFlyer gets the same pair as a map; Firebase gets the event name
                        // alone.
                        val logger: AppEventsLogger =
                            AppEventsLogger.newLogger(activity)
                        val eventAtcParams = Bundle()
                        eventAtcParams.putString(
                            "fb_mobile_date",
                            ApiUtils.currentDateStamp
                        )
                        eventAtcParams.putString(
                            "fb_mobile_time",
                            ApiUtils.currentTimeStamp
                        )
                        logger.logEvent("click_home_screen_home_screen",
                            eventAtcParams
                        )

                        val eventValuesAtcParams: MutableMap<String, Any> =
                            HashMap()
                        eventValuesAtcParams["fb_mobile_date"] =
                            ApiUtils.currentDateStamp
                        eventValuesAtcParams["fb_mobile_time"] =
                            ApiUtils.currentTimeStamp
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext, "click_home_screen_home_screen",
                            eventValuesAtcParams
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Home replaces this screen: finish() drops the patient list from the back
                    // stack, and overridePendingTransition(0, 0) turns off the switch animation.
                    activity.startActivity(
                        Intent(
                            activity,
                            HomeMainScreen::class.java
                        )
                    )
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    // Offline taps only show the connection message; nothing else changes.
                    val toast: Toast = Toast(activity)
                    PatientListActivity.showToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Orders open on top without finish() or analytics, so back returns to the
                    // patient list.
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast: Toast = Toast(activity)
                    PatientListActivity.showToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            5 -> {
                // Search follows the same pattern as home: it logs click_search_screen_home_screen
                // to the three analytics services, then replaces this screen.
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent(
                            "click_search_screen_home_screen",
                            null
                        )
                        val logger: AppEventsLogger =
                            AppEventsLogger.newLogger(activity)
                        val eventAtcParams = Bundle()
                        eventAtcParams.putString(
                            "fb_mobile_date",
                            ApiUtils.currentDateStamp
                        )
                        eventAtcParams.putString(
                            "fb_mobile_time",
                            ApiUtils.currentTimeStamp
                        )
                        logger.logEvent("click_search_screen_home_screen",
                            eventAtcParams
                        )

                        val eventValuesAtcParams: MutableMap<String, Any> =
                            HashMap()
                        eventValuesAtcParams["fb_mobile_date"] =
                            ApiUtils.currentDateStamp
                        eventValuesAtcParams["fb_mobile_time"] =
                            ApiUtils.currentTimeStamp
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext, "click_search_screen_home_screen",
                            eventValuesAtcParams
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast: Toast = Toast(activity)
                    PatientListActivity.showToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            6 -> {
                if (ApiUtils.hasNetwork(this.activity) == true) {
                    // appPreferences must be set on the activity before this runs, or !! throws.
                    // The New_AppLogin flag decides between the support dialog and the login
                    // redirect.
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        val dialog = Dialog(activity)
                        ch.qos.logback.core.subst.c.c(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            dialog,
                            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        // Cancelable, so a back press closes the support prompt.
                        dialog.setCancelable(true)
                        val titleTextView = dialog.findViewById<AppCompatTextView>(R.id.title)
                        val DescTextView = dialog.findViewById<AppCompatTextView>(R.id.description)
                        val NoBtnTextView = dialog.findViewById<LinearLayout>(R.id.closeDialog)
                        val YesBtnTextView = dialog.findViewById<LinearLayout>(R.id.callButton)
                        val mediaController = dialog.findViewById<GifImageView>(R.id.supportImage)
                        val LoadinggifImageView =
                            dialog.findViewById<GifImageView>(R.id.loadingImage)
                        // The dialog starts with both buttons and the support image visible and
                        // the loading image hidden. All of these views go to
                        // CallSupportClickListener along with the dialog.
                        titleTextView.text = "Customer Support"
                        DescTextView.text = "Do you want to connect our customer support"
                        NoBtnTextView.visibility = View.VISIBLE
                        YesBtnTextView.visibility = View.VISIBLE
                        mediaController.visibility = View.VISIBLE
                        LoadinggifImageView.visibility = View.GONE
                        NoBtnTextView.setOnClickListener(
                            DortarixDialogDismissListener(
                                dialog,
                                27,
                            )
                        )
                        YesBtnTextView.setOnClickListener(
                            CallSupportClickListener(
                                titleTextView, DescTextView,
                                NoBtnTextView, YesBtnTextView, mediaController, LoadinggifImageView,
                                activity, dialog, 18
                            )
                        )
                        // A failed show is printed and otherwise ignored, as in the other dialogs.
                        try {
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
                        // Without the flag, the user is told to log in and sent to LoginActivity,
                        // and this screen is finished.
                        PatientListActivity.showToast(
                            Toast(activity),
                            activity.resources.getString(R.string.please_login_the_account),
                            activity
                        )
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    val toast: Toast = Toast(activity)
                    PatientListActivity.showToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            else -> {
                // Every action number not matched above lands here, not just one value, and leads
                // to the profile or login screen.
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        try {
                            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                            mFirebaseAnalytics.logEvent(
                                "click_user_profile_home_screen",
                                null
                            )
                            val logger: AppEventsLogger =
                                AppEventsLogger.newLogger(activity)
                            val eventAtcParams = Bundle()
                            eventAtcParams.putString(
                                "fb_mobile_date",
                                ApiUtils.currentDateStamp
                            )
                            eventAtcParams.putString(
                                "fb_mobile_time",
                                ApiUtils.currentTimeStamp
                            )
                            logger.logEvent(
                                "click_user_profile_home_screen",
                                eventAtcParams
                            )

                            val eventValuesAtcParams: MutableMap<String, Any> =
                                HashMap()
                            eventValuesAtcParams["fb_mobile_date"] =
                                ApiUtils.currentDateStamp
                            eventValuesAtcParams["fb_mobile_time"] =
                                ApiUtils.currentTimeStamp
                            AppsFlyerLib.getInstance().logEvent(
                                activity.applicationContext, "click_user_profile_home_screen",
                                eventValuesAtcParams
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // UserProfileActivity is started with the extra activity set to "Home".
                        activity.startActivity(
                            Intent(activity, UserProfileActivity::class.java).
                            putExtra("activity","Home")
                        )
                    }else{
                        // Users without New_AppLogin go to LoginActivity instead, with screen set
                        // to "HomeScreen".
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen","HomeScreen")
                        activity.startActivity(intent)
                    }
                    // finish() runs on both branches, so the patient list is closed whether the
                    // profile or the login screen opens.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast: Toast = Toast(activity)
                    PatientListActivity.showToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
        }
    }
}

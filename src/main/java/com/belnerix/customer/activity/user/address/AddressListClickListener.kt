/*
 * Dispatches clicks on the address list screen by the action code fixed at construction. 0 goes
 * back, 1 opens AddAddressActivity in create mode, 2 refetches the addresses, and 3, 4 and 5 open
 * home, active orders and search. 6 opens a customer-support dialog, and any other code opens the
 * profile or login. Codes 0 to 2 have no network check; every later branch shows a connection
 * toast instead when offline, and 6 and the default also need the "New_AppLogin" flag. Analytics
 * go to Firebase, CallbackDispatcher's logger and AppsFlyer inside a try block, so a failed log
 * never stops the navigation that follows.
 */
package com.belnerix.customer.activity.user.address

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
import ch.qos.logback.core.subst.c
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CallSupportClickListener
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.google.firebase.analytics.FirebaseAnalytics
import pl.droidsonroids.gif.GifImageView

/**
 * Shared click listener of the address list screen; [action] tells which view was clicked.
 */
class AddressListClickListener(
    private val activity: AddressListActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        // action is set once per listener, so several listeners with different codes can share one
        // activity and its mLastClickTime and appPreferences.
        when (action) {

            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000) {
                    return
                }

                // The time is stored before the activity starts, so a second tap during the
                // transition falls inside the window.
                activity.mLastClickTime = SystemClock.elapsedRealtime()

                activity.startActivity(
                    Intent(activity, AddAddressActivity::class.java)
                        .putExtra("type", "create")
                        .putExtra("latitude", "")
                        .putExtra("longitude", "")
                        .putExtra("screen", "AddressList")
                )
                // The list is finished, so going back from the add screen does not return to this
                // instance.
                activity.finish()
            }

            2 -> {
                // There is no debounce or network check here; each tap calls fetchAddresses again.
                activity.fetchAddresses()
            }

            3 -> {
                // The == true comparison treats anything but true, including null from a nullable
                // result, as offline.
                if (ApiUtils.hasNetwork(activity) == true) {

                    // Any exception from the three logging calls is printed and swallowed, so the
                    // navigation below still runs.
                    try {
                        FirebaseAnalytics.getInstance(activity)
                            .logEvent("click_home_screen_home_screen", null)

                        CallbackDispatcher.createLogger(activity).logEvent2(
                            "click_home_screen_home_screen",
                            Bundle().apply {
                                // The date and time stamps are computed separately for this Bundle
                                // and for the AppsFlyer map below.
                                putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            }
                        )

                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_home_screen_home_screen",
                            hashMapOf<String, Any>(
                                "fb_mobile_date" to ApiUtils.getCurrentDateStamp(),
                                "fb_mobile_time" to ApiUtils.getCurrentTimeStamp()
                            )
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    activity.startActivity(
                        Intent(activity, HomeMainScreen::class.java)
                    )
                    activity.finish()
                    // Passing 0, 0 turns off the enter and exit animations for this switch.
                    activity.overridePendingTransition(0, 0)

                } else {
                    // When offline, only the toast is shown and the address list stays open.
                    AddressListActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Unlike branches 3 and 5, this branch logs nothing and does not finish the
                    // activity, so going back returns to the address list.
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    AddressListActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            5 -> {
                if (ApiUtils.hasNetwork(activity) == true) {

                    try {
                        FirebaseAnalytics.getInstance(activity)
                            .logEvent("click_search_screen_home_screen", null)

                        CallbackDispatcher.createLogger(activity).logEvent2(
                            "click_search_screen_home_screen",
                            Bundle().apply {
                                putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            }
                        )

                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_search_screen_home_screen",
                            hashMapOf<String, Any>(
                                "fb_mobile_date" to ApiUtils.getCurrentDateStamp(),
                                "fb_mobile_time" to ApiUtils.getCurrentTimeStamp()
                            )
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    activity.startActivity(
                        Intent(activity, SearchScreenActivity::class.java)
                    )
                    activity.finish()
                    activity.overridePendingTransition(0, 0)

                } else {
                    AddressListActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            6 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // When the "New_AppLogin" flag is false, the user gets the please-login toast
                    // and LoginActivity instead of the dialog.
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {

                        // The dialog is built on R.layout.dialog_call, so the ids looked up below
                        // must exist in that layout.
                        val dialog = Dialog(activity)

                        c.c(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            dialog,
                            c.b(0, R.layout.dialog_call, dialog, dialog.window)
                        ).windowAnimations = R.style.BottomSheetDialogAnimation

                        dialog.setCancelable(true)

                        val tvtitle: AppCompatTextView = dialog.findViewById(R.id.title)
                        val description: AppCompatTextView = dialog.findViewById(R.id.description)
                        val close: LinearLayout = dialog.findViewById(R.id.closeDialog)
                        val call: LinearLayout = dialog.findViewById(R.id.callButton)
                        val image: GifImageView = dialog.findViewById(R.id.supportImage)
                        val loadingImage: GifImageView = dialog.findViewById(R.id.loadingImage)

                        tvtitle.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"

                        // In the starting state, the close button, call button and support image
                        // are visible and the loading gif is hidden; all six views and the dialog
                        // are handed to CallSupportClickListener.
                        close.visibility = View.VISIBLE
                        call.visibility = View.VISIBLE

                        image.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE

                        close.setOnClickListener(DortarixDialogDismissListener(dialog, 22))

                        call.setOnClickListener(
                            CallSupportClickListener(
                                tvtitle,
                                description,
                                close,
                                call,
                                image,
                                loadingImage,
                                activity,
                                dialog,
                                17
                            )
                        )

                        // show() can throw BadTokenException when the activity's window is gone.
                        // Every catch only prints the trace, so a failed show leaves no dialog and
                        // no message.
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
                        AddressListActivity.showCustomToast(
                            Toast(activity),
                            activity.resources.getString(R.string.please_login_the_account),
                            activity
                        )

                        activity.startActivity(
                            Intent(activity, LoginActivity::class.java)
                        )
                        // Unlike the default branch, this login intent carries no "screen" extra.
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    AddressListActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }

            }
            else -> {
                // This branch takes every code other than 0 to 6, negative ones included.
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {

                        try {
                            FirebaseAnalytics.getInstance(activity)
                                .logEvent("click_user_profile_home_screen", null)

                            CallbackDispatcher.createLogger(activity).logEvent2(
                                "click_user_profile_home_screen",
                                Bundle().apply {
                                    putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                    putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                                }
                            )

                            AppsFlyerLib.getInstance().logEvent(
                                activity.applicationContext,
                                "click_user_profile_home_screen",
                                hashMapOf<String, Any>(
                                    "fb_mobile_date" to ApiUtils.getCurrentDateStamp(),
                                    "fb_mobile_time" to ApiUtils.getCurrentTimeStamp()
                                )
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The profile screen is told it was opened from "Home".
                        activity.startActivity(
                            Intent(activity, UserProfileActivity::class.java)
                                .putExtra("activity", "Home")
                        )
                    } else {
                        // The login screen is told it came from "HomeScreen".
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "HomeScreen")
                        activity.startActivity(intent)
                    }
                    // The activity finishes whether the profile or the login screen was started.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)

                } else {
                    AddressListActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
        }
    }
}

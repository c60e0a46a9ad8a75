/*
 * Turns taps on the past-orders screen into navigation, chosen by the action number fixed when the
 * listener is built. 0 goes back and 1 reloads the orders in place. 2 and 4 log an analytics event
 * and replace the screen with home or search, 3 opens active orders on top of this screen, and 5
 * opens a customer-support dialog for logged-in users. Any other number opens the profile, or
 * login for users who are not logged in. Every case except 0 and 1 first checks the network and
 * shows a toast instead when it is down; login state comes from the "New_AppLogin" flag in the
 * activity's appPreferences.
 */
package com.belnerix.customer.activity.orders

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.google.firebase.analytics.FirebaseAnalytics
import pl.droidsonroids.gif.GifImageView

/**
 * action is never range-checked, so any value outside 0 to 5 falls into the profile branch; a new
 * button needs its own case above else.
 */
class PastOrdersClickListener(val activity: PastOrdersActivity, val action:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.reloadOrders()
            }
            2 -> {
                // Only a true result from hasNetwork goes ahead; anything else shows the offline
                // toast and stays on this screen.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // add buttonClick event to Firebase
                    try {
                        FirebaseAnalytics.getInstance(activity)
                            .logEvent("click_home_screen_home_screen", null)
                        // The same event name goes to Firebase, to the logger from
                        // CallbackDispatcher and to AppsFlyer; the last two also get date and time
                        // stamps from ApiUtils.
                        CallbackDispatcher.createLogger(activity)
                            .logEvent2("click_home_screen_home_screen", Bundle().apply {
                                putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            })
                        val eventValue: MutableMap<String, Any> = HashMap()
                        eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_home_screen_home_screen", eventValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                    // finish drops this screen, so back from home does not return here, and the
                    // zero arguments turn off the transition animation.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    PastOrdersActivity.showToastMessage(Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection)!!,
                        activity)
                }
            }
            3 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Unlike the home and search cases, this one does not finish, so back from
                    // active orders returns to past orders.
                    val hIntent = Intent(activity, ActiveOrdersActivity::class.java)
                    activity.startActivity(hIntent)
                    activity.overridePendingTransition(0, 0)
                } else {
                    PastOrdersActivity.showToastMessage(Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection)!!,
                        activity)
                }
            }
            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // add buttonClick event to Firebase
                    try {
                        FirebaseAnalytics.getInstance(activity)
                            .logEvent("click_search_screen_home_screen", null)
                        CallbackDispatcher.createLogger(activity).logEvent2("click_search_screen_home_screen", Bundle().apply {
                            putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                            putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        })
                        val eventValue: MutableMap<String, Any> = HashMap()
                        eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_search_screen_home_screen", eventValue)
                    }catch (e:Exception) {
                        e.printStackTrace()
                    }
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    PastOrdersActivity.showToastMessage(Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection)!!, activity)
                }
            }
            5 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // appPreferences must be set before any tap; a null throws here.
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        val dialog = Dialog(activity)
                        ch.qos.logback.core.subst.c.c(-1, -2, dialog,
                            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation
                        // The dialog cannot be closed by back or by touching outside it, only
                        // through the listeners on closeLayout and callLayout.
                        dialog.setCancelable(false)
                        val title = dialog.findViewById<View>(R.id.title) as AppCompatTextView
                        val description = dialog.findViewById<View>(R.id.description) as AppCompatTextView
                        val closeLayout = dialog.findViewById<View>(R.id.closeDialog) as LinearLayout
                        val callLayout = dialog.findViewById<View>(R.id.callButton) as LinearLayout
                        val supportImage = dialog.findViewById<View>(R.id.supportImage) as GifImageView
                        val loadingImage = dialog.findViewById<View>(R.id.loadingImage) as GifImageView

                        title.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"
                        // The dialog opens in its prompt state: close button, call button and
                        // support image visible, loading image hidden. CallSupportClickListener
                        // gets all six views, the dialog and 15.
                        closeLayout.visibility = View.VISIBLE
                        callLayout.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE
                        closeLayout.setOnClickListener(
                            DortarixDialogDismissListener(
                                dialog,
                                4
                            )
                        )
                        callLayout.setOnClickListener(
                            CallSupportClickListener(title,description,closeLayout,callLayout,supportImage,loadingImage,activity,dialog,15)
                        )
                        // show can fail if the activity is finishing or its window token is gone.
                        // Each catch only prints the trace, so a failed show leaves no dialog and
                        // no message on screen.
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
                        // A logged-out tap on support shows the login prompt toast, then replaces
                        // this screen with LoginActivity.
                        PastOrdersActivity.showToastMessage(Toast(activity),
                            activity.resources.getString(R.string.please_login_the_account)!!,
                            activity)
                        val intent = Intent(activity, LoginActivity::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    PastOrdersActivity.showToastMessage(Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection)!!,
                        activity)
                }
            }
            else -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Logged-in users go to the profile with "activity" set to "Home", and only
                    // this path logs analytics. Others go to login with "screen" set to
                    // "HomeScreen".
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        // add buttonClick event to Firebase
                        try {
                            FirebaseAnalytics.getInstance(activity)
                                .logEvent("click_user_profile_home_screen", null)
                            CallbackDispatcher.createLogger(activity)
                                .logEvent2("click_user_profile_home_screen", Bundle().apply {
                                    putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                                    putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                                })
                            val eventValue: MutableMap<String, Any> = HashMap()
                            eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_user_profile_home_screen", eventValue)
                        }catch (e:Exception) {
                            e.printStackTrace()
                        }
                        activity.startActivity(Intent(activity, UserProfileActivity::class.java).putExtra("activity", "Home"))
                    } else {
                        activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra("screen", "HomeScreen"))
                    }
                    // finish and the animation-free transition run after either start, so neither
                    // the profile nor the login path leaves past orders behind.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    PastOrdersActivity.showToastMessage(Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection)!!,
                        activity)
                }
            }
        }
    }
}

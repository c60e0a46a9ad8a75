/*
 * Handles clicks on WalletActivity, with the action chosen by the done_ code fixed at
 * construction. Code 0 goes back, 1 resets and reloads the wallet, 2 opens home, 3 opens active
 * orders, 4 opens search, 5 opens a support call dialog, and any other code opens the profile or
 * login screen. Codes 2 to 5 and the default branch first check ApiUtils.hasNetwork and show the
 * internet-connection toast when it is not true. Codes 2 and 4 and the logged-in default branch
 * send one event name to Firebase, the CallbackDispatcher logger and AppsFlyer before navigating.
 * Codes 5 and the default branch read the "New_AppLogin" flag from the activity's appPreferences
 * to decide between the logged-in and login paths.
 */
package com.belnerix.customer.activity.user.profile

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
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
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.google.firebase.analytics.FirebaseAnalytics
import pl.droidsonroids.gif.GifImageView

/**
 * Each view that uses this listener gets its own instance carrying its own done_ code.
 */
class WalletClickListener (val activity: WalletActivity,
                                 val done_: Int
)  : View.OnClickListener{
    /**
     * The clicked view v is ignored, so behaviour depends only on done_.
     */
    override fun onClick(v: View?) {
        when (done_) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                // Code 1 has no network check here; resetWalletView runs before loadWallet is
                // called.
                activity.resetWalletView()
                activity.loadWallet()
            }
            2 -> {
                // Only a true result proceeds, and any other result shows the toast and leaves the
                // user on the wallet screen.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // An exception from any analytics call is printed and skips the remaining
                    // analytics calls, but navigation below still runs.
                    try {
                        // Firebase gets the event with no parameters, while the logger and
                        // AppsFlyer both get the date and time stamps.
                        FirebaseAnalytics.getInstance(activity).logEvent("click_home_screen_home_screen", null)
                        val logger: com.belnerix.customer.activity.user.patient.CallbackDispatcher = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(activity)
                        val bundle = Bundle()
                        bundle.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        bundle.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent2(
                            "click_home_screen_home_screen",
                            bundle
                        )
                        val eventValues = HashMap<String, Any>()
                        // The stamps are read again for AppsFlyer, so they can differ from the
                        // bundle's values if the clock moves between calls.
                        eventValues["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValues["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_home_screen_home_screen",
                            eventValues
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    val intent = Intent(activity, HomeMainScreen::class.java)
                    activity.startActivity(intent)
                    // finish removes the wallet from the back stack, so pressing back on home does
                    // not return here. overridePendingTransition(0, 0) turns off the switch
                    // animation.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    WalletActivity.showToastMessage(Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }
            3 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Code 3 neither sends analytics nor calls finish, so pressing back from
                    // active orders returns to the wallet.
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    WalletActivity.showToastMessage(Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }
            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        FirebaseAnalytics.getInstance(activity).logEvent("click_search_screen_home_screen", null)
                        val logger: com.belnerix.customer.activity.user.patient.CallbackDispatcher = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(activity)
                        val bundle = Bundle()
                        bundle.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        bundle.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent2(
                            "click_search_screen_home_screen",
                            bundle
                        )
                        val eventValues = java.util.HashMap<String, Any>()
                        eventValues["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValues["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_search_screen_home_screen",
                            eventValues
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // Like code 2, the wallet is finished after search is opened.
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    WalletActivity.showToastMessage(Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }
            5 -> {
                if (ApiUtils.hasNetwork(activity) == true) {

                        // A true "New_AppLogin" value leads to the support dialog; otherwise the
                        // user is sent to login with a toast.
                        if (activity.appPreferences!!.getBool("New_AppLogin")) {
                            val dialog = Dialog(activity)
                            // The value returned by c.c is treated as the window's layout params,
                            // and only its windowAnimations is changed here. R.layout.dialog_call
                            // and the dialog's window are passed through c.b.
                            val layoutParams = c.c(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                dialog,
                                c.b(
                                    0,
                                    R.layout.dialog_call,
                                    dialog,
                                    dialog.window)
                            )
                            layoutParams.windowAnimations =
                                R.style.BottomSheetDialogAnimation
                            // As a cancelable dialog, it can be closed with the back key as well
                            // as with closeDialog.
                            dialog.setCancelable(true)
                            // The views are looked up on the dialog after the calls above. The
                            // types of title, closeDialog, callButton and loadingImage are
                            // non-null, while description and supportImage are nullable and forced
                            // with !!.
                            val title: AppCompatTextView =
                                dialog.findViewById(R.id.title)
                            val description: AppCompatTextView? =
                                dialog.findViewById(R.id.description)
                            val closeDialog: LinearLayout =
                                dialog.findViewById(R.id.closeDialog)
                            val callButton: LinearLayout =
                                dialog.findViewById(R.id.callButton)
                            val supportImage: GifImageView? =
                                dialog.findViewById(R.id.supportImage)
                            val loadingImage: GifImageView =
                                dialog.findViewById(R.id.loadingImage)
                            title.text = "Customer Support"
                            description!!.text = "Do you want to connect our customer support"
                            // The dialog starts with close, call and the support GIF shown and the
                            // loading GIF hidden. CallSupportClickListener receives all of these
                            // views, the dialog and code 22.
                            closeDialog.visibility = View.VISIBLE
                            callButton.visibility = View.VISIBLE
                            supportImage!!.visibility = View.VISIBLE
                            loadingImage.visibility = View.GONE
                            // closeDialog gets a DialogDismissClickListener built from this dialog
                            // and code 3.
                            closeDialog.setOnClickListener(
                                DialogDismissClickListener(dialog, 3)
                            )
                            callButton.setOnClickListener(
                                CallSupportClickListener(
                                    title,
                                    description,
                                    closeDialog,
                                    callButton,
                                    supportImage,
                                    loadingImage,
                                    activity, dialog,
                                    22
                                )
                            )
                            // The catches run from narrowest to broadest, so an exception from
                            // show is printed and the click ends with no dialog and no crash.
                            try { dialog.show() } catch (e1: WindowManager.BadTokenException) {
                                e1.printStackTrace()
                            } catch (e1: IllegalStateException) {
                                e1.printStackTrace()
                            } catch (e1: RuntimeException) {
                                e1.printStackTrace()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }  else {
                            // When logged out, the toast is shown, the login screen opens and the
                            // wallet is finished.
                            WalletActivity.showToastMessage(Toast(activity),
                                activity.resources.getString(R.string.please_login_the_account), activity)
                            activity.startActivity(Intent(activity, LoginActivity::class.java))
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                        }

                } else {
                    WalletActivity.showToastMessage(Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }
            else -> {
                // This branch handles every code outside 0 to 5, for example 6 or -1.
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        try {
                            FirebaseAnalytics.getInstance(activity).logEvent("click_user_profile_home_screen", null)
                            val logger: com.belnerix.customer.activity.user.patient.CallbackDispatcher = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(activity)
                            val bundle = Bundle()
                            bundle.putString(
                                "fb_mobile_date",
                                ApiUtils.getCurrentDateStamp()
                            )
                            bundle.putString(
                                "fb_mobile_time",
                                ApiUtils.getCurrentTimeStamp()
                            )
                            logger.logEvent2(
                                "click_user_profile_home_screen",
                                bundle
                            )
                            val eventValues = java.util.HashMap<String, Any>()
                            eventValues["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            eventValues["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance().logEvent(
                                activity.applicationContext,
                                "click_user_profile_home_screen",
                                eventValues
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Logged-in users open the profile with the extra "activity" set to
                        // "Home".
                        activity.startActivity(
                            Intent(
                                activity,
                                UserProfileActivity::class.java
                            )
                                .putExtra("activity", "Home")
                        )
                    } else {
                        // Logged-out users go to login with the extra "screen" set to "HomeScreen"
                        // and without analytics.
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "HomeScreen")
                        activity.startActivity(intent)
                    }
                    // finish and the animation override apply to both the profile path and the
                    // login path.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    WalletActivity.showToastMessage(Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }
        }
    }
}

/*
 * Routes taps on the rating-history screen's navigation and support controls to an action chosen
 * by the mode fixed at construction. Modes 0 and 1 act on the activity directly. Every other mode
 * first needs ApiUtils.hasNetwork to report true and otherwise only shows the connectivity toast.
 * The home, search and signed-in profile taps log one event name to Firebase Analytics, the
 * CallbackDispatcher logger and AppsFlyer before navigating. Mode 5 and the default branch read
 * the New_AppLogin preference to choose between the signed-in action and LoginActivity.
 */
package com.belnerix.customer.activity.user.profile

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
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.google.firebase.analytics.FirebaseAnalytics

import ch.qos.logback.core.subst.c

import pl.droidsonroids.gif.GifImageView

/**
 * Mode is fixed per instance, so each control needs its own listener carrying the number of the
 * branch it should run in onClick.
 */
class HomeNavClickListener(val activity : UserRatingHistoryActivity, val mode : Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        val activity = activity

        when(mode){
            0 ->{
                // Mode 0 delegates to the activity's own back handling and mode 1 to its refresh;
                // neither checks the network.
                activity.onBackPressed()
            }

            1 ->{
                activity.refresh()
            }

            2 ->{
                // Comparing with true lets only a true result through; every other outcome falls
                // to the connectivity toast in the else branch.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Analytics sits inside try, so an exception from any of the three SDK calls
                    // is printed and skipped and the navigation below still runs.
                    try {

                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
                        mFirebaseAnalytics.logEvent("click_home_screen_home_screen", null)

                        // The same event name goes to Firebase with no parameters, while this
                        // logger takes the date and time stamps as a Bundle and AppsFlyer takes
                        // them as a map, so the stamps are built once for each format.
                        val logger = CallbackDispatcher.createLogger(activity!!)
                        val params = Bundle()
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("click_home_screen_home_screen", params)

                        val eventData = HashMap<String, Any>()
                        eventData["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventData["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

                        val appsflyer = AppsFlyerLib.getInstance()
                        appsflyer.logEvent(activity!!.applicationContext, "click_home_screen_home_screen", eventData)

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    activity.startActivity(
                        Intent(
                            activity,
                            HomeMainScreen::class.java
                        )
                    )
                    // Finishing after starting HomeMainScreen drops this screen from the back
                    // stack, so back from home does not return here; the zero pair turns off the
                    // open and close animations.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    UserRatingHistoryActivity.showMessageToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            3 ->{
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Unlike modes 2 and 4, this branch logs no event and does not finish the
                    // activity, so back from ActiveOrdersActivity comes back to this screen.
                    activity.startActivity(
                        Intent(
                            activity,
                            ActiveOrdersActivity::class.java
                        )
                    )
                    activity.overridePendingTransition(0, 0)
                } else {
                    UserRatingHistoryActivity.showMessageToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            4 ->{
                if (ApiUtils.hasNetwork(activity) == true) {

                    try {

                        // Same three-sink logging as mode 2, under the search event name.
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
                        mFirebaseAnalytics.logEvent("click_search_screen_home_screen", null)

                        val logger = CallbackDispatcher.createLogger(activity!!)
                        val params = Bundle()
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("click_search_screen_home_screen", params)

                        val eventData = HashMap<String, Any>()
                        eventData["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventData["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

                        val appsflyer = AppsFlyerLib.getInstance()
                        appsflyer.logEvent(activity!!.applicationContext, "click_search_screen_home_screen", eventData)

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    activity.startActivity(
                        Intent(
                            activity,
                            SearchScreenActivity::class.java
                        )
                    )
                    // As in mode 2, this screen is finished once search has started.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    UserRatingHistoryActivity.showMessageToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            5 ->{
                if (ApiUtils.hasNetwork(activity) == true) {
                    // The New_AppLogin flag gates the support dialog; when it is false the user
                    // sees the login toast and is sent to LoginActivity with no extras, and this
                    // screen is finished.
                    if (activity.preferences!!.getBool("New_AppLogin")) {

                        /*----------WHEN CLICKING CALL SUPPORT----------*/
                        val dialog = Dialog(activity)
                        c.c(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            dialog,
                            c.b(0, R.layout.dialog_call, dialog, dialog.window)
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        // Not cancelable, so the back key and touches outside the dialog do not
                        // close it; closing is left to the click listeners attached below.
                        dialog.setCancelable(false)

                        // These casts are unchecked, so they throw if the dialog's content lacks
                        // one of these ids or holds a different view type there.
                        val Title = dialog.findViewById(R.id.title) as AppCompatTextView
                        val Description = dialog.findViewById(R.id.description) as AppCompatTextView
                        val backDialog = dialog.findViewById(R.id.closeDialog) as LinearLayout
                        val callButton = dialog.findViewById(R.id.callButton) as LinearLayout
                        val callBtnImg = dialog.findViewById(R.id.supportImage) as GifImageView
                        val loadingSourceIV = dialog.findViewById(R.id.loadingImage) as GifImageView

                        Title.text = "Customer Support"
                        Description.text = "Do you want to connect our customer support"

                        // The close and call controls start visible and the loading image starts
                        // hidden.
                        backDialog.visibility = View.VISIBLE
                        callButton.visibility = View.VISIBLE
                        callBtnImg.visibility = View.VISIBLE
                        loadingSourceIV.visibility = View.GONE

                        // DialogDismissClickListener is given the dialog and the code 2.
                        backDialog.setOnClickListener(DialogDismissClickListener(dialog, 2))

                        // CallSupportClickListener receives every view found above, the activity,
                        // the dialog and the code 21.
                        callButton.setOnClickListener(
                            CallSupportClickListener(
                                Title, Description, backDialog, callButton, callBtnImg, loadingSourceIV, activity!!, dialog, 21)
                        )

                        // show can throw when the activity's window is no longer valid; each
                        // exception type is only printed, so the dialog simply does not appear and
                        // the tap has no further effect.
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
                        UserRatingHistoryActivity.showMessageToast(
                            Toast(activity),
                            activity.resources.getString(R.string.please_login_the_account),
                            activity
                        )
                        activity.startActivity(
                            Intent(
                                activity,
                                LoginActivity::class.java
                            )
                        )
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    UserRatingHistoryActivity.showMessageToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            else ->{
                // Default branch, reached for mode 6 or any value not matched above, for example
                // -1.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Signed-in users get the profile event logged and go to UserProfileActivity
                    // with extra activity=Home; others go to LoginActivity with extra
                    // screen=HomeScreen and log nothing.
                    if (activity.preferences!!.getBool("New_AppLogin")) {

                        try {

                            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
                            mFirebaseAnalytics.logEvent("click_user_profile_home_screen", null)

                            val logger = CallbackDispatcher.createLogger(activity!!)
                            val params = Bundle()
                            params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                            params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            logger.logEvent("click_user_profile_home_screen", params)

                            val eventData = HashMap<String, Any>()
                            eventData["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            eventData["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

                            val appsflyer = AppsFlyerLib.getInstance()
                            appsflyer.logEvent(activity!!.applicationContext, "click_user_profile_home_screen", eventData)

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        activity.startActivity(
                            Intent(
                                activity,
                                UserProfileActivity::class.java
                            ).putExtra("activity", "Home")
                        )
                    } else {
                        val iHome = Intent(activity, LoginActivity::class.java)
                        iHome.putExtra("screen", "HomeScreen")
                        activity.startActivity(iHome)
                    }
                    // Both paths above finish this screen afterwards, unlike the signed-in support
                    // path of mode 5.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    UserRatingHistoryActivity.showMessageToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
        }
    }
}

/*
 * Routes clicks on the AppDetails screen by the integer action fixed at construction: 0 goes back,
 * 1 and 3 open the home and search screens, 2 opens active orders, 4 offers a customer-support
 * call dialog, and any other value opens the user profile. Every branch except 0 first checks the
 * network and, when offline, only shows a custom toast. Home, search and profile clicks are logged
 * to Firebase, CallbackDispatcher and AppsFlyer inside a try block whose failures are printed, so
 * navigation still follows. The support and profile branches read the New_AppLogin preference and
 * send signed-out users to LoginActivity.
 */
package com.belnerix.customer.activity.home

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
 * [HomeClickListener2] handles click events on the [AppDetails] screen, such as
 * the back button, the bottom navigation items, customer support and the user profile.
 *
 * It includes handling for network connectivity checks, analytics tracking, and navigation.
 */
class HomeClickListener2(val activity: AppDetails, val action : Int) : View.OnClickListener {
    /**
     * The view argument is never read; the branch is chosen only by the action passed to the
     * constructor.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Action 0 hands off to the activity's own back handling with no network check, so
                // it works offline too.
                activity.onBackPressed()
            }
            1 -> {
                // The == true comparison means only an explicit true result counts as online;
                // anything else falls through to the toast branch below.
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        // Analytics goes to three sinks in turn: Firebase with no parameters, then
                        // CallbackDispatcher and AppsFlyer, each with the current date and time
                        // stamps under fb_mobile_date and fb_mobile_time.
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

                        firebaseAnalytics.logEvent("click_home_screen_home_screen",null)

                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent2("click_home_screen_home_screen",params)

                        val af: AppsFlyerLib = AppsFlyerLib.getInstance()
                        val map = HashMap<String, Any>()
                        // The stamps are fetched again here rather than reused from the Bundle, so
                        // each sink gets its own reading of the clock.
                        map["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        map["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        af.logEvent(activity.applicationContext, "click_home_screen_home_screen" ,map)
                    }
                    catch (e: Exception) {
                        // An exception in any sink is only printed and skips the sinks after it,
                        // but navigation below still runs because it sits outside the try.
                        e.printStackTrace()
                    }
                    // Home is started and AppDetails is finished, so AppDetails is not left on the
                    // back stack behind the home screen.
                    val intent = Intent(activity, HomeMainScreen::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    // This is called after startActivity and finish, and passing 0 for both
                    // animations switches the screen transition off.
                    activity.overridePendingTransition(0, 0)
                } else {
                    // When offline, a fresh Toast is handed to AppDetails.showCustomToast with the
                    // connection message, and nothing else happens.
                    val toast = Toast(activity)
                    AppDetails.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            2 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Orders open on top of AppDetails without finishing it, unlike the home and
                    // search branches, so Back returns here.
                    val intent = Intent(activity, ActiveOrdersActivity::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                }
                else {
                    val toast = Toast(activity)
                    AppDetails.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            3 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

                        // This uses the same three-sink logging as action 1, under the search
                        // event name.
                        firebaseAnalytics.logEvent("click_search_screen_home_screen",null)

                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent2("click_search_screen_home_screen",params)

                        val af: AppsFlyerLib = AppsFlyerLib.getInstance()
                        val map = HashMap<String, Any>()
                        map["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        map["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        af.logEvent(activity.applicationContext, "click_search_screen_home_screen" ,map)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Search replaces AppDetails the same way home does: start, then finish, then
                    // no transition.
                    val intent = Intent(activity, SearchScreenActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
                else {
                    val toast = Toast(activity)
                    AppDetails.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Support needs a signed-in user, read from the New_AppLogin preference. The
                    // appPreferences field must already be set because !! throws on null, and any
                    // result other than true counts as signed out.
                    if (activity.appPreferences!!
                            .getBool("New_AppLogin") == true
                    ) {
                        // The dialog is built fresh on each click, so its views and listeners
                        // never carry state over from an earlier click.
                        val dialog = Dialog(activity)
                        ch.qos.logback.core.subst.c.c(-1, -2, dialog,
                            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation

                        // Being cancelable, the dialog can also be dismissed with Back, not only
                        // with its close button.
                        dialog.setCancelable(true)

                        // Each lookup is forced with !!, so the dialog_call layout must contain
                        // all six ids or the click throws a NullPointerException.
                        val title: AppCompatTextView = dialog.findViewById(R.id.title)!!
                        val question: AppCompatTextView = dialog.findViewById(R.id.description)!!
                        val cancel: LinearLayout = dialog.findViewById(R.id.closeDialog)!!
                        val yes: LinearLayout = dialog.findViewById(R.id.callButton)!!
                        val idleImage: GifImageView = dialog.findViewById(R.id.supportImage)!!
                        val loadingImage: GifImageView = dialog.findViewById(R.id.loadingImage)!!

                        title.text = "Customer Support"
                        question.text = "Do you want to connect our customer support"
                        // This sets the starting state: both buttons and the idle image are shown,
                        // and the loading image is hidden.
                        cancel.visibility = View.VISIBLE
                        yes.visibility = View.VISIBLE
                        idleImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE

                        // Close dismisses through DismissDialogClickListener with code 14, while
                        // NotificationClickListener passes 22 for the same dialog.
                        cancel.setOnClickListener(DismissDialogClickListener(dialog,14))
                        // The call button's listener receives the dialog, the activity and all six
                        // views, plus code 2, where the notification screen passes 3.
                        yes.setOnClickListener(CallSupportClickListener(title,question,cancel,yes,idleImage,loadingImage,
                            activity,dialog,2))

                        // show() can throw, for example BadTokenException when the activity's
                        // window is already gone. Any exception is printed, and the click then
                        // ends with no dialog shown.
                        try {
                            dialog.show()
                        }
                        catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace()
                        }
                        catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                        catch (e: RuntimeException) {
                            e.printStackTrace()
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else {
                        // Signed-out users see a login prompt and are sent to LoginActivity, which
                        // replaces AppDetails. Unlike the profile branch, no screen extra is
                        // passed.
                        val toast = Toast(activity)
                        AppDetails.showCustomToast(
                            toast,
                            activity.resources.getString(R.string.please_login_the_account),
                            activity
                        )
                        val intent = Intent(activity, LoginActivity::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                }
                else {
                    val toast = Toast(activity)
                    AppDetails.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            else -> {
                // Any action outside 0 to 4 lands here, including negative values.
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.appPreferences!!.getBool("New_AppLogin") == true) {
                        // Logging happens only on the signed-in path; a signed-out click is not
                        // tracked.
                        try {
                            val firebaseAnalytics: FirebaseAnalytics =
                                FirebaseAnalytics.getInstance(activity)

                            firebaseAnalytics.logEvent("click_user_profile_home_screen",null)

                            val logger: CallbackDispatcher =
                                CallbackDispatcher.createLogger(activity)
                            val params = Bundle()
                            params.putString(
                                "fb_mobile_date",
                                ApiUtils.getCurrentDateStamp()
                            )
                            params.putString(
                                "fb_mobile_time",
                                ApiUtils.getCurrentTimeStamp()
                            )
                            logger.logEvent2("click_user_profile_home_screen", params)

                            val af: AppsFlyerLib = AppsFlyerLib.getInstance()
                            val map = HashMap<String, Any>()
                            map["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            map["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            af.logEvent(
                                activity.applicationContext,
                                "click_user_profile_home_screen",
                                map
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val intent = Intent(activity, UserProfileActivity::class.java)
                            .putExtra("activity", "Home")
                        activity.startActivity(intent)
                    } else {
                        // Signed-out users go straight to login with screen set to HomeScreen and,
                        // unlike action 4, see no toast first.
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "HomeScreen")
                        activity.startActivity(intent)
                    }
                    // The finish and the disabled transition apply to both the profile path and
                    // the login path, so AppDetails always closes here.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    AppDetails.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
        }
    }
}

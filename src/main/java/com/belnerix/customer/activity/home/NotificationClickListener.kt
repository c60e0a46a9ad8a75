/*
 * Routes clicks on NotificationActivity by the integer action fixed at construction: 0 and 1 both
 * go back, 2 asks before removing all notifications, 3 and 5 open home and search, 4 opens active
 * orders, 6 offers the customer-support call dialog, and any other value opens the user profile.
 * Actions 3 through 6 and the default first check the network and only show a custom toast when
 * offline, while 0 to 2 run without the check. Home, search and profile clicks are logged to
 * Firebase, CallbackDispatcher and AppsFlyer inside a try block whose failures are printed, so
 * navigation still follows. Support and profile read the New_AppLogin preference and send
 * signed-out users to LoginActivity.
 */
package com.belnerix.customer.activity.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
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
import java.util.Locale

/**
 * [NotificationClickListener] handles click events within the [NotificationActivity].
 * It processes various user interactions on different UI elements, such as the back
 * button, removing all notifications and bottom navigation items, and triggers the
 * corresponding actions.
 */
class NotificationClickListener(val activity: NotificationActivity, val action : Int ) : View.OnClickListener {
    /**
     * The view argument is never read; only action picks the branch.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Actions 0 and 1 behave identically, deferring to the activity's back handling
                // without a network check.
                activity.onBackPressed()
            }
            1 -> {
                activity.onBackPressed()
            }
            2 -> {
                // The confirmation dialog is rebuilt on every click and needs no network, since
                // nothing is removed until the user confirms.
                val dialog = Dialog(activity)
                ch.qos.logback.core.subst.c.c(-1, -2, dialog,
                    ch.qos.logback.core.subst.c.b(0, R.layout.dialog_delete_notification, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation
                // Being cancelable, the dialog can be dismissed with Back as well as with the no
                // button, leaving every notification in place.
                dialog.setCancelable(true)

                // These lookups are forced with !!, so dialog_delete_notification must contain
                // yes_btn, no_btn and question1 or the click throws a NullPointerException.
                val yesButton = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                val noButton = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
                val question = dialog.findViewById<AppCompatTextView>(R.id.question1)!!

                // capitalize with the default locale upper-cases only the first character, so a
                // text such as remove all? becomes Remove all? and the rest is left unchanged.
                question.text = activity.resources.getString(R.string.are_sure_want_to_remove_all_notification).capitalize(
                    Locale.getDefault())
                // The confirming button gets white_background2 and the dismissing one gets
                // button_background, and the text colours below are paired to match those
                // backgrounds.
                yesButton.background = activity.getDrawable(R.drawable.white_background2)
                noButton.background = activity.getDrawable(R.drawable.button_background)

                // Color.parseColor accepts #RRGGBB strings like these and throws
                // IllegalArgumentException on a malformed one.
                yesButton.setTextColor(Color.parseColor("#2856EC"))
                noButton.setTextColor(Color.parseColor("#FFFFFF"))

                // The no button only dismisses the dialog, through DismissDialogClickListener with
                // code 21.
                noButton.setOnClickListener(DismissDialogClickListener(dialog,21))

                // The yes button's label is replaced here with the remove string, whatever text
                // the layout gave it.
                yesButton.text = activity.resources.getString(R.string.remove)
                // The removal itself is left to ActionClickListener with code 5, which receives
                // both the dialog and the activity.
                yesButton.setOnClickListener(ActionClickListener(5,dialog,activity))

                // show() can throw, for example BadTokenException once the activity's window is
                // gone. Every exception is printed, so the click ends without a dialog rather than
                // crashing.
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
            3 -> {
                // Only an explicit true result from hasNetwork counts as online; anything else
                // shows the toast.
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

                        // These event names are the same ones HomeClickListener2 logs, so the
                        // event itself carries no sign of which screen the click came from.
                        firebaseAnalytics.logEvent("click_home_screen_home_screen",null)

                        // CallbackDispatcher and AppsFlyer both get the date and time stamps,
                        // fetched separately for each sink.
                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent2("click_home_screen_home_screen",params)

                        val af: AppsFlyerLib = AppsFlyerLib.getInstance()
                        val map = HashMap<String, Any>()
                        map["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        map["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        af.logEvent(activity.applicationContext, "click_home_screen_home_screen" ,map)
                    }
                    catch (e: Exception) {
                        // A failing sink is only printed and skips the sinks after it, while the
                        // navigation below always runs when online.
                        e.printStackTrace()
                    }
                    // Home is started and NotificationActivity is finished, so the notification
                    // list is not kept on the back stack.
                    val intent = Intent(activity, HomeMainScreen::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    // Passing 0 for both animations after start and finish switches the screen
                    // transition off.
                    activity.overridePendingTransition(0, 0)
                } else {
                    // When offline, the toast goes through NotificationActivity.showCustomToast,
                    // and nothing else happens.
                    val toast = Toast(activity)
                    NotificationActivity.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Orders open on top of the notification list without finishing it, so Back
                    // returns here.
                    val intent = Intent(activity, ActiveOrdersActivity::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                }
                else {
                    val toast = Toast(activity)
                    NotificationActivity.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            5 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

                        // This uses the same three-sink logging as action 3, under the search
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
                    // Search replaces NotificationActivity the same way home does: start, then
                    // finish, then no transition.
                    val intent = Intent(activity, SearchScreenActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
                else {
                    val toast = Toast(activity)
                    NotificationActivity.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            6 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Support needs the New_AppLogin flag to be true. appPreferences must be set
                    // because !! throws on null.
                    if (activity.appPreferences!!.getBool("New_AppLogin") == true) {
                        // The same dialog_call setup is used as on the AppDetails screen, built
                        // fresh on each click.
                        val dialog = Dialog(activity)
                        ch.qos.logback.core.subst.c.c(-1, -2, dialog,
                            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation

                        dialog.setCancelable(true)

                        // All six ids must exist in dialog_call because every lookup is forced
                        // with !!.
                        val title: AppCompatTextView = dialog.findViewById(R.id.title)!!
                        val question: AppCompatTextView = dialog.findViewById(R.id.description)!!
                        val cancel: LinearLayout = dialog.findViewById(R.id.closeDialog)!!
                        val yes: LinearLayout = dialog.findViewById(R.id.callButton)!!
                        val idleImage: GifImageView = dialog.findViewById(R.id.supportImage)!!
                        val loadingImage: GifImageView = dialog.findViewById(R.id.loadingImage)!!

                        title.text = "Customer Support"
                        question.text = "Do you want to connect our customer support"
                        // This sets the starting state: both buttons and the idle image are
                        // visible, and the loading image is hidden.
                        cancel.visibility = View.VISIBLE
                        yes.visibility = View.VISIBLE
                        idleImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE

                        // Close dismisses with code 22; the AppDetails screen passes 14 for this
                        // same dialog.
                        cancel.setOnClickListener(DismissDialogClickListener(dialog,22))
                        // The call listener gets all six views, the activity and the dialog, with
                        // code 3 where AppDetails passes 2.
                        yes.setOnClickListener(CallSupportClickListener(title,question,cancel,yes,idleImage,loadingImage,activity,dialog,3))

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
                        // Signed-out users see the login prompt toast and are sent to
                        // LoginActivity, which replaces this screen, with no screen extra.
                        val toast = Toast(activity)
                        NotificationActivity.showCustomToast(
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
                    NotificationActivity.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            else -> {
                // Any action other than 0 to 6 lands here, including negative values.
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.appPreferences!!.getBool("New_AppLogin") == true) {
                        // Only signed-in clicks are logged before the profile opens; the login
                        // path sends no analytics.
                        try {
                            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

                            firebaseAnalytics.logEvent("click_user_profile_home_screen",null)

                            val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                            val params = Bundle()
                            params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                            params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            logger.logEvent2("click_user_profile_home_screen",params)

                            val af: AppsFlyerLib = AppsFlyerLib.getInstance()
                            val map = HashMap<String, Any>()
                            map["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            map["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            af.logEvent(activity.applicationContext, "click_user_profile_home_screen" ,map)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Profile opens with the extra activity set to Home, the same value
                        // AppDetails sends, although the click came from notifications.
                        val intent = Intent(activity, UserProfileActivity::class.java)
                            .putExtra("activity","Home")
                        activity.startActivity(intent)
                    }
                    else {
                        // Signed-out users go to login with screen set to HomeScreen and, unlike
                        // action 6, see no toast first.
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen","HomeScreen")
                        activity.startActivity(intent)
                    }
                    // This screen is finished on both the profile and the login path, with the
                    // transition switched off.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    NotificationActivity.showCustomToast(
                        toast,
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
        }
    }
}

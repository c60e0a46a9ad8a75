/*
 * Routes taps on the active orders screen by the id fixed at construction: 0 goes back, 1 reloads
 * through activity.retry(), 2 and 4 open home and search, 3 relaunches the orders screen, 5 opens
 * a support-call dialog, and every other id opens the profile or login screen. Ids 2 through 5 and
 * the fallback first check connectivity and only show a toast when offline. The home, search and
 * profile paths log one event name to Firebase Analytics, the CallbackDispatcher logger and
 * AppsFlyer before navigating. Id 5 and the fallback read the "New_AppLogin" flag from
 * activity.appPreferences, so that field must be set by then.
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

import java.util.HashMap

// Shared click handler for the active orders screen; id selects which view was clicked.
class ActiveOrdersClickListener(
    @JvmField val activity: ActiveOrdersActivity,
    @JvmField val id: Int
) : View.OnClickListener {
    /**
     * The tapped view v is not read; only the id given to the constructor picks the branch.
     */
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                activity.retry()
            }

            2 -> {
                // Only a result equal to true proceeds; any other result shows the no-connection
                // toast and leaves the user on this screen.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // The three analytics calls share one try block, so any exception is printed
                    // and the navigation below still runs; an exception in an earlier sink skips
                    // the later ones.
                    try {
                        // Firebase gets the bare event name, while the other two sinks also get
                        // the current date and time stamps under the same two keys.
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("click_home_screen_home_screen", null)

                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                        val parameters = Bundle()
                        parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("click_home_screen_home_screen", parameters)

                        val eventValue: MutableMap<String, Any?> = HashMap()
                        eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_home_screen_home_screen", eventValue)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // The home screen replaces this one; overridePendingTransition(0, 0) after the
                    // switch suppresses the window animation.
                    val home1: Intent = Intent(activity, HomeMainScreen::class.java)
                    activity.startActivity(home1)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    ActiveOrdersActivity.showToast(Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }

            3 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // This branch does not call finish(), so the current instance stays on the
                    // back stack under the new ActiveOrdersActivity.
                    val current: Intent = Intent(activity, ActiveOrdersActivity::class.java)
                    activity.startActivity(current)
                    activity.overridePendingTransition(0, 0)
                } else {
                    ActiveOrdersActivity.showToast(Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }

            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

                        firebaseAnalytics.logEvent("click_search_screen_home_screen", null)
                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)

                        val parameters = Bundle()
                        parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("click_search_screen_home_screen", parameters)

                        val eventValue: MutableMap<String, Any?> = HashMap()
                        eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_search_screen_home_screen", eventValue)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // After the search event is logged, the search screen replaces this one in the
                    // same way as the home branch.
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    ActiveOrdersActivity.showToast(Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }

            5 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // The !! throws if appPreferences is null; a false flag takes the login branch
                    // instead of building the dialog.
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        val callDialog: Dialog = Dialog(activity)
                        ch.qos.logback.core.subst.c.c(-1, -2, callDialog, ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, callDialog, callDialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation

                        // Back press and outside taps cannot dismiss this dialog, so the close row
                        // made visible below, wired to DortarixDialogDismissListener with the
                        // dialog and 3, is the on-screen way out.
                        callDialog.setCancelable(false)
                        val title: AppCompatTextView = callDialog.findViewById(R.id.title)
                        val description: AppCompatTextView = callDialog.findViewById(R.id.description)
                        // Title and description are fixed English strings here, not string
                        // resources.
                        title.setText("Customer Support")
                        val doYouWantToConnectOurCustomerSupport: String = "Do you want to connect our customer support"
                        description.setText(doYouWantToConnectOurCustomerSupport)

                        val closeDialog: LinearLayout = callDialog.findViewById(R.id.closeDialog)
                        closeDialog.visibility = View.VISIBLE
                        closeDialog.setOnClickListener(DortarixDialogDismissListener(callDialog, 3))

                        val callButton: LinearLayout = callDialog.findViewById(R.id.callButton)
                        callButton.visibility = View.VISIBLE

                        val supportImage: GifImageView = callDialog.findViewById(R.id.supportImage)
                        supportImage.visibility = View.VISIBLE

                        // Starting state: the support animation is shown and the loading animation
                        // hidden; CallSupportClickListener receives both images, every other view
                        // set up here, the dialog and the value 14.
                        val loadingImage: GifImageView = callDialog.findViewById(R.id.loadingImage)
                        loadingImage.visibility = View.GONE

                        callButton.setOnClickListener(CallSupportClickListener(title, description, closeDialog, callButton, supportImage, loadingImage, activity, callDialog, 14))

                        // show() can fail once the activity's window token is no longer valid, for
                        // example after the activity has finished; each failure is only printed,
                        // so the tap then does nothing visible. The specific clauses come before
                        // RuntimeException and Exception because a broader clause listed first
                        // would catch them all.
                        try {
                            callDialog.show()
                        } catch (ex: WindowManager.BadTokenException) {
                            ex.printStackTrace()
                        } catch (ex: IllegalStateException) {
                            ex.printStackTrace()
                        } catch (ex: RuntimeException) {
                            ex.printStackTrace()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        // Not logged in: a toast, then the login screen replaces this one; unlike
                        // the fallback branch, no "screen" extra is added.
                        ActiveOrdersActivity.showToast(Toast(activity), activity.resources.getString(R.string.please_login_the_account), activity)
                        val settingsPage: Intent = Intent(activity, LoginActivity::class.java)
                        activity.startActivity(settingsPage)
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    ActiveOrdersActivity.showToast(Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }

            else -> {
                // Reached for every id other than 0 through 5, including negative ones.
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        try {
                            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                            firebaseAnalytics.logEvent("click_user_profile_home_screen", null)
                            val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                            val parameters = Bundle()
                            parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                            parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            logger.logEvent("click_user_profile_home_screen", parameters)

                            val eventValue: MutableMap<String, Any?> = HashMap()
                            eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_user_profile_home_screen", eventValue)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        // The profile screen gets the extra "activity" = "Home"; the analytics
                        // above run only on this logged-in path.
                        activity.startActivity(Intent(activity, UserProfileActivity::class.java).putExtra("activity", "Home"))
                    } else {
                        // When the flag is false, login is opened with "screen" = "HomeScreen"
                        // instead of the profile.
                        val intent: Intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "HomeScreen")
                        activity.startActivity(intent)
                    }
                    // finish() runs on both paths, so this screen closes whether profile or login
                    // was opened.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    ActiveOrdersActivity.showToast(Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection), activity)
                }
            }


        }
    }
}

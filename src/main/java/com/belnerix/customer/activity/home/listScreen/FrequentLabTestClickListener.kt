/*
 * Routes clicks from the frequent lab test view-all screen by an integer code fixed at
 * construction, where each code selects one action. The actions are going back, opening profile,
 * notifications, checkout, orders, home or search, or showing a bottom-sheet dialog. Most actions
 * first call ApiUtils.hasNetwork and fall back to a connection toast when it is not true. The
 * profile, notification and support actions also read the New_AppLogin flag from the activity's
 * preferences and send signed-out users to LoginActivity. Codes 1, 6 and 8 report a click event to
 * Firebase Analytics, a logger from CallbackDispatcher and AppsFlyer before navigating.
 */
package com.belnerix.customer.activity.home.listScreen

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CallSupportClickListener
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.activity.checkout.DismissDialogClickListener
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.NotificationActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.HashMap

import pl.droidsonroids.gif.GifImageView

/**
 * A single listener class serves many buttons: the id picks the branch in onClick, and any value
 * outside 0 to 8 falls to the support-call dialog.
 */
class FrequentLabTestClickListener(
        private val activity: FrequentLabTestViewallActivity,
        private val id: Int
) : View.OnClickListener {
    /**
     * Each event name is sent unchanged to all three analytics sinks, so one click is counted
     * under the same name in each; the date and time keys serve both as Bundle keys and as
     * AppsFlyer map keys.
     */
    companion object {
        private const val EVENT_CLICK_HOME_USER_PROFILE_HOME_SCREEN = "click_user_profile_home_screen"
        private const val EVENT_HOME_HOME_ACTIVITY = "click_home_screen_home_screen"
        private const val EVENT_SEARCH_HOME_SCREEN = "click_search_screen_home_screen"
        private const val FB_MOBILE_TIME = "fb_mobile_time"
        private const val FB_MOBILE_DATE = "fb_mobile_date"
    }
    /**
     * The view argument is never read, so the result depends only on id, and a null v changes
     * nothing.
     */
    override fun onClick(v: View?) {
        when (id) {
            // Code 0 behaves like the system back button, with no network or login check.
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                // Comparing with true treats a null result the same as false, so an unknown
                // network state shows the offline toast.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // The !! throws NullPointerException if preferences is null, so it must be set
                    // before this branch runs; a true New_AppLogin flag is taken as signed in.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        // The try covers only the tracking calls, so a failure in any sink skips
                        // the ones after it, but the profile screen still opens below.
                        try {
                            /*-------------addingFireBaseAnalyticsEvent--------------------*/
                            FirebaseAnalytics.getInstance(activity).logEvent(EVENT_CLICK_HOME_USER_PROFILE_HOME_SCREEN, null)
                            /*-------------addingLoggerEvent--------------------*/
                            val logger = CallbackDispatcher.createLogger(activity)
                            // The logger gets the date and time as extra parameters, while the
                            // Firebase call above sends the event with no parameters.
                            val params = Bundle()
                            params.putString(FB_MOBILE_DATE, ApiUtils.getCurrentDateStamp())
                            params.putString(FB_MOBILE_TIME, ApiUtils.getCurrentTimeStamp())
                            logger.logEvent(EVENT_CLICK_HOME_USER_PROFILE_HOME_SCREEN, params)
                            /*-------------addingAppsFlyerEvent--------------------*/
                            val afInAppEventParameters: MutableMap<String?, Any?> = HashMap()
                            // Date and time are read again here rather than reused from the
                            // Bundle, so each sink stamps the event with its own reading.
                            afInAppEventParameters[FB_MOBILE_DATE] = ApiUtils.getCurrentDateStamp()
                            afInAppEventParameters[FB_MOBILE_TIME] = ApiUtils.getCurrentTimeStamp()
                            // AppsFlyer is given the application context rather than the activity.
                            AppsFlyerLib.getInstance().logEvent(activity.applicationContext, EVENT_CLICK_HOME_USER_PROFILE_HOME_SCREEN, afInAppEventParameters)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The extra "activity" with value "Home" is passed to the profile screen
                        // as it stands.
                        activity.startActivity(Intent(activity, UserProfileActivity::class.java).putExtra("activity", "Home"))
                    } else {
                        // Signed-out users go to login with screen set to "HomeScreen"; code 3
                        // passes "LabTest" instead, so LoginActivity receives different values for
                        // the two paths.
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "HomeScreen")
                        activity.startActivity(intent)
                    }
                    // finish runs after both the profile and the login branch, so this screen
                    // leaves the back stack either way.
                    activity.finish()
                    // Passing 0 for both animations turns off the transition; it has to follow
                    // startActivity or finish to take effect.
                    activity.overridePendingTransition(0, 0)
                } else {
                    // A fresh Toast is handed to the activity's showCustomToast together with the
                    // message text; the same offline fallback repeats in every network-checked
                    // branch.
                    val toast = Toast(activity)
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    FrequentLabTestViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            // Code 2 makes no network or login check; the typed text goes to ClickHandler only
            // when the send button is tapped.
            2 -> {
                /*---------------Add a missing test dialog-------------------*/
                val dialog = Dialog(activity)
                ch.qos.logback.core.subst.c.c(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog, ch.qos.logback.core.subst.c.b(0, R.layout.dialog_add_instructions, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation
                // Being cancelable lets back press or an outside touch close the sheet as well as
                // the close icon.
                dialog.setCancelable(true)
                // Each lookup assumes dialog_add_instructions contains that id, and a missing one
                // throws at the !!.
                val closeDialog: AppCompatImageView = dialog.findViewById(R.id.closeDialog)!!
                val save: AppCompatTextView = dialog.findViewById(R.id.save)!!
                val title: AppCompatTextView = dialog.findViewById(R.id.title)!!
                val title2: AppCompatTextView = dialog.findViewById(R.id.title2)!!
                val editText: TextInputEditText = dialog.findViewById(R.id.Instructions)!!
                title.text = activity.resources.getString(R.string.add_a_missing_test)
                // The layout is used here for a missing-test request: the second title is hidden,
                // and the title, button text and hint are replaced with missing-test strings.
                title2.visibility = View.GONE
                save.text = activity.resources.getString(R.string.send)
                val inputLayout: TextInputLayout = dialog.findViewById(R.id.InstructionsLayout)!!
                inputLayout.hint = activity.resources.getString(R.string.enter_test)
                // The numbers 24 here and 4 on the next line are passed unchanged to those
                // listeners.
                closeDialog.setOnClickListener(DismissDialogClickListener(dialog, 24))
                save.setOnClickListener(ClickHandler(dialog, editText, activity, 4))
                // Any exception from show, such as BadTokenException when the activity window is
                // gone, is printed and the dialog simply does not appear.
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
            }
            // Code 3 opens notifications for signed-in users without finishing, so back returns to
            // this list.
            3 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(Intent(activity, NotificationActivity::class.java))
                        activity.overridePendingTransition(0, 0)
                    } else {
                        // Only the login path of code 3 finishes this activity.
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "LabTest")
                        activity.startActivity(intent)
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    val toast = Toast(activity)
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    FrequentLabTestViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            // Code 4 opens checkout without finishing, so back returns to the list.
            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    FrequentLabTestViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            // Code 5 opens the same checkout as code 4 but skips the network check.
            5 -> {
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
            // Code 6 tracks a home click with the three-sink pattern and then replaces this screen
            // with HomeMainScreen.
            6 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        /*-------------addingFireBaseAnalyticsEvent--------------------*/
                        FirebaseAnalytics.getInstance(activity).logEvent(EVENT_HOME_HOME_ACTIVITY, null)
                        /*-------------addingLoggerEvent--------------------*/
                        val logger = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString(FB_MOBILE_DATE, ApiUtils.getCurrentDateStamp())
                        params.putString(FB_MOBILE_TIME, ApiUtils.getCurrentTimeStamp())
                        logger.logEvent(EVENT_HOME_HOME_ACTIVITY, params)
                        /*-------------addingAppsFlyerEvent--------------------*/
                        val afInAppEventParameters: MutableMap<String?, Any?> = HashMap()
                        afInAppEventParameters[FB_MOBILE_DATE] = ApiUtils.getCurrentDateStamp()
                        afInAppEventParameters[FB_MOBILE_TIME] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, EVENT_HOME_HOME_ACTIVITY, afInAppEventParameters)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Navigation sits after the try, so it runs even when tracking throws.
                    activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    FrequentLabTestViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            // Code 7 opens active orders and, like checkout, leaves this screen in place.
            7 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    FrequentLabTestViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            // Code 8 tracks a search click with the same three-sink pattern as codes 1 and 6, then
            // swaps this screen for the search screen.
            8 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        /*-------------addingFireBaseAnalyticsEvent--------------------*/
                        FirebaseAnalytics.getInstance(activity).logEvent(EVENT_SEARCH_HOME_SCREEN, null)
                        /*-------------addingLoggerEvent--------------------*/
                        val logger = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString(FB_MOBILE_DATE, ApiUtils.getCurrentDateStamp())
                        params.putString(FB_MOBILE_TIME, ApiUtils.getCurrentTimeStamp())
                        logger.logEvent(EVENT_SEARCH_HOME_SCREEN, params)
                        /*-------------addingAppsFlyerEvent--------------------*/
                        val afInAppEventParameters: MutableMap<String?, Any?> = HashMap()
                        afInAppEventParameters[FB_MOBILE_DATE] = ApiUtils.getCurrentDateStamp()
                        afInAppEventParameters[FB_MOBILE_TIME] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, EVENT_SEARCH_HOME_SCREEN, afInAppEventParameters)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Because this activity finishes, back from search does not return to the lab
                    // test list.
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val toast = Toast(activity)
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    FrequentLabTestViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            else -> {
                // The fallback covers every id not listed above, including negative values, and
                // offers a customer support call to signed-in users.
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        // The support dialog is built from dialog_call with the same bottom-sheet
                        // setup and animation style as code 2.
                        val dialog = Dialog(activity)
                        ch.qos.logback.core.subst.c.c(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog, ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation
                        dialog.setCancelable(true)
                        // Every lookup here uses !!, so dialog_call must contain all six ids.
                        val title: AppCompatTextView = dialog.findViewById(R.id.title)!!
                        val description: AppCompatTextView = dialog.findViewById(R.id.description)!!
                        val closeButton: LinearLayout = dialog.findViewById(R.id.closeDialog)!!
                        val callButton: LinearLayout = dialog.findViewById(R.id.callButton)!!
                        val callImage: GifImageView = dialog.findViewById(R.id.supportImage)!!
                        val loadingImage: GifImageView = dialog.findViewById(R.id.loadingImage)!!
                        title.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"
                        // The initial state shows the close and call buttons and the support image
                        // and hides the loading image; the same six views are then passed to
                        // CallSupportClickListener.
                        closeButton.visibility = View.VISIBLE
                        callButton.visibility = View.VISIBLE
                        callImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE
                        // The numbers 23 here and 4 on the call listener are passed through
                        // unchanged.
                        closeButton.setOnClickListener(DismissDialogClickListener(dialog, 23))
                        callButton.setOnClickListener(CallSupportClickListener(title, description, closeButton, callButton, callImage, loadingImage,  activity, dialog, 4))
                        // As with code 2, a failed show is printed and otherwise ignored.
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
                        // Signed-out users see a login prompt toast and are moved to login with no
                        // screen extra, unlike codes 1 and 3, and this screen is finished.
                        val toast = Toast(activity)
                        val message = activity.resources.getString(R.string.please_login_the_account)
                        FrequentLabTestViewallActivity.showCustomToast(toast, message, activity)
                        val intent = Intent(activity, LoginActivity::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    val toast = Toast(activity)
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    FrequentLabTestViewallActivity.showCustomToast(toast, message, activity)
                }
            }
        }
    }

}

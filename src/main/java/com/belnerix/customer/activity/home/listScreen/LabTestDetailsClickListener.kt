/*
 * Routes taps on the lab test details screen through one View.OnClickListener whose constructor
 * integer picks a branch, so one instance is made per clickable view, each with its own action.
 * Most branches first check connectivity with ApiUtils.hasNetwork and, when offline, only show a
 * toast through LabTestDetailsActivity.showCustomToast. When online, several branches log one
 * event name to Firebase Analytics, to the logger from CallbackDispatcher.createLogger and to
 * AppsFlyer, then start another activity with the transition animation turned off. Actions 8, 9
 * and 12 also read the New_AppLogin preference and send signed-out users to LoginActivity. The
 * activity is the shared state: the listener reads its id and preferences, drives its binding and
 * load methods, and may finish it.
 */
package com.belnerix.customer.activity.home.listScreen

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.CallSupportClickListener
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

import pl.droidsonroids.gif.GifImageView

/**
 * Holds only the host activity and an action code, so one instance can serve repeated clicks on
 * its view with the same behaviour each time.
 */
class LabTestDetailsClickListener internal constructor(
    private val activity: LabTestDetailsActivity, private val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is not used; only action decides what happens, so a code outside 0 to 12
     * falls through to the back navigation at the end.
     */
    override fun onClick(view: View?) {

        // action selects which of the screen's views this listener serves
        when (action) {
            // Action 0 opens FrequentLabTestViewallActivity after logging
            // click_popular_labtest_all_home_screen, and leaves this screen on the back stack.
            0 -> {
                // The == true comparison lets only an explicit true result through; any other
                // result leads to the offline toast below, which is then the tap's whole effect.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // The same event name goes to three sinks. Firebase gets no parameters, while
                    // the CallbackDispatcher logger and AppsFlyer get date and time stamps under
                    // fb_mobile_date and fb_mobile_time. Any exception is printed and swallowed,
                    // so a logging failure never blocks the navigation that follows, though a
                    // throw part-way skips the sinks after it.
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("click_popular_labtest_all_home_screen", null)
                        val logger = CallbackDispatcher.createLogger(activity)
                        val parameters = Bundle()
                        parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("click_popular_labtest_all_home_screen", parameters)
                        val values = HashMap<String, Any>()
                        values["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        values["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext, "click_popular_labtest_all_home_screen", values
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The extras are type frequently and id. The id is read from the activity at
                    // click time, so a change to activity.id after the listener was attached is
                    // still picked up.
                    activity.startActivity(
                        Intent(activity, FrequentLabTestViewallActivity::class.java).putExtra("type", "frequently").putExtra(
                            "id", activity.id
                        )
                    )
                    // Passing 0 for both animation resources suppresses the transition animation;
                    // each navigating branch repeats this after starting its activity.
                    activity.overridePendingTransition(0, 0)
                } else {
                    // With no network the screen is left as it is, and only a toast with the
                    // connectivity message appears.
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Action 1 re-runs the screen's data loads. With a nonzero id, the lab tests for that
            // id are requested first.
            1 -> {
                val id = activity.id
                // An id of 0 skips loadLabTests. Instead the content and button bar are hidden and
                // the progress layout is shown, so the screen shows a loading state while the
                // remaining loads run.
                if (id != 0) {
                    activity.loadLabTests(id)
                } else {
                    activity.activityLabTestDetailsScreenBinding.contentLayout.visibility = View.GONE
                    activity.activityLabTestDetailsScreenBinding.buttonBar.visibility = View.GONE
                    activity.activityLabTestDetailsScreenBinding.progressLayout.visibility = View.VISIBLE
                }
                // These four loads run after the id branch whatever the id is, so details, prices,
                // sample info and packages are requested even when id is 0.
                activity.loadTestDetails()
                activity.loadPrices()
                activity.loadSampleInfo()
                activity.loadTestPackages()
            }
            // Action 2 builds a dialog from dialog_add_instructions with the
            // BottomSheetDialogAnimation window style and reuses it to ask for a missing package.
            // Its title, button text and input hint are replaced, and the second text line is
            // hidden.
            2 -> {
                val dialog = Dialog(activity)
                ch.qos.logback.core.subst.c.c(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, dialog,
                    ch.qos.logback.core.subst.c.b(0, R.layout.dialog_add_instructions, dialog, dialog.window)
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                // Cancelable lets the back key dismiss the dialog, in addition to the close icon.
                dialog.setCancelable(true)
                // Each lookup is asserted non-null with !!, so the layout must contain
                // closeDialog, save, title, title2, Instructions and InstructionsLayout. If one is
                // missing, the tap throws NullPointerException before the dialog appears.
                val closeDialog = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)!!
                val save = dialog.findViewById<AppCompatTextView>(R.id.save)!!
                val title = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                val description = dialog.findViewById<AppCompatTextView>(R.id.title2)!!
                val Instructions = dialog.findViewById<TextInputEditText>(R.id.Instructions)!!
                title.text = activity.resources.getString(R.string.add_a_missing_package)
                description.visibility = View.GONE
                save.text = activity.resources.getString(R.string.send)
                val InstructionsLayout = dialog.findViewById<TextInputLayout>(R.id.InstructionsLayout)!!
                InstructionsLayout.hint = activity.resources.getString(R.string.enter_package)
                // The close icon and save button get listeners from the checkout package, each
                // with its own integer code. The save listener also receives the input field and
                // the activity, along with the dialog.
                closeDialog.setOnClickListener(DismissDialogClickListener(dialog, 27))
                save.setOnClickListener(ClickHandler(dialog, Instructions, activity, 5))
                // show can throw when the activity's window is no longer valid, for example
                // BadTokenException while the activity is finishing. Each catch only prints the
                // trace, so a failed show is silent and the tap has no visible effect.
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
            // Action 3 opens CheckoutActivity only when the network check passes, and this screen
            // stays on the back stack.
            3 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Action 4 opens the same CheckoutActivity as action 3 without checking connectivity
            // first.
            4 -> {
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
            // Action 5 logs click_home_screen_home_screen and then goes to HomeMainScreen.
            5 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("click_home_screen_home_screen", null)
                        val logger = CallbackDispatcher.createLogger(activity)
                        val parameters = Bundle()
                        parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("click_home_screen_home_screen", parameters)
                        val values = HashMap<String, Any>()
                        values["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        values["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(activity.applicationContext, "click_home_screen_home_screen", values)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                    // finish removes this details screen, so back from the home screen does not
                    // return here.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Action 6 opens ActiveOrdersActivity on top of this screen when online, with no
            // analytics logged.
            6 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Action 7 follows the same flow as action 5, using the search event name and
            // SearchScreenActivity as the target, and also finishes this screen.
            7 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("click_search_screen_home_screen", null)
                        val logger = CallbackDispatcher.createLogger(activity)
                        val parameters = Bundle()
                        parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("click_search_screen_home_screen", parameters)
                        val values = HashMap<String, Any>()
                        values["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        values["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(activity.applicationContext, "click_search_screen_home_screen", values)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Action 8 shows a support call dialog to signed-in users. Signed-out users get a
            // login prompt and are moved to LoginActivity.
            8 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // preferences is dereferenced with !!, so it must be non-null by the time this
                    // listener fires. The New_AppLogin flag picks the signed-in path here and in
                    // actions 9 and 12.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        val dialog = Dialog(activity)
                        ch.qos.logback.core.subst.c.c(
                            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, dialog,
                            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        dialog.setCancelable(true)
                        // dialog_call must contain all six ids looked up here. The views start
                        // with the close and call controls and the support image shown and the
                        // loading image hidden.
                        val title = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                        val description = dialog.findViewById<AppCompatTextView>(R.id.description)!!
                        val closeDialog = dialog.findViewById<LinearLayout>(R.id.closeDialog)!!
                        val callButton = dialog.findViewById<LinearLayout>(R.id.callButton)!!
                        val supportImage = dialog.findViewById<GifImageView>(R.id.supportImage)!!
                        val loadingImage = dialog.findViewById<GifImageView>(R.id.loadingImage)!!
                        title.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"
                        closeDialog.visibility = View.VISIBLE
                        callButton.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE
                        closeDialog.setOnClickListener(
                            DismissDialogClickListener(
                                dialog,
                                26
                            )
                        )
                        // The call button's listener receives all six views found above, the
                        // activity, the dialog, and an integer code of its own.
                        callButton.setOnClickListener(
                            CallSupportClickListener(
                                title,
                                description,
                                closeDialog,
                                callButton,
                                supportImage,
                                loadingImage,
                                activity,
                                dialog,
                                5
                            )
                        )
                        // A failure to show is caught and printed the same way as in action 2, so
                        // the tap then does nothing visible.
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
                        // In the signed-out case the toast, the start of LoginActivity and finish
                        // happen in this order, so this details screen is not left behind the
                        // login screen.
                        LabTestDetailsActivity.showCustomToast(
                            Toast(activity),
                            activity.resources.getString(R.string.please_login_the_account),
                            activity
                        )
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Action 9 goes to UserProfileActivity with activity set to Home when signed in, or to
            // LoginActivity with screen set to HomeScreen when signed out.
            9 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Only the signed-in path logs click_user_profile_home_screen; the signed-out
                    // path goes straight to login without analytics.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                            firebaseAnalytics.logEvent("click_user_profile_home_screen", null)
                            val logger = CallbackDispatcher.createLogger(activity)
                            val parameters = Bundle()
                            parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                            parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            logger.logEvent("click_user_profile_home_screen", parameters)
                            val values = HashMap<String, Any>()
                            values["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            values["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance()
                                .logEvent(activity.applicationContext, "click_user_profile_home_screen", values)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        activity.startActivity(Intent(activity, UserProfileActivity::class.java).putExtra("activity", "Home"))
                    } else {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "HomeScreen")
                        activity.startActivity(intent)
                    }
                    // finish runs after either branch, so this screen closes whether the user
                    // reaches the profile or the login screen.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Action 10 logs and then opens LabTestViewallActivity with type popular, keeping this
            // screen open.
            10 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("click_popular_labtest_all_home_screen", null)
                        val logger = CallbackDispatcher.createLogger(activity)
                        val parameters = Bundle()
                        parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("click_popular_labtest_all_home_screen", parameters)
                        val values = HashMap<String, Any>()
                        values["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        values["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext, "click_popular_labtest_all_home_screen", values
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.startActivity(
                        Intent(activity, LabTestViewallActivity::class.java).putExtra(
                            "type", "popular"
                        )
                    )
                    activity.overridePendingTransition(0, 0)
                } else {
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Action 11 follows the same flow as action 10, with its own event name and type
            // topSelling passed to LabTestViewallActivity.
            11 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("click_top_labtest_all_home_screen", null)
                        val logger = CallbackDispatcher.createLogger(activity)
                        val parameters = Bundle()
                        parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("click_top_labtest_all_home_screen", parameters)
                        val values = HashMap<String, Any>()
                        values["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        values["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext, "click_top_labtest_all_home_screen", values
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.startActivity(
                        Intent(activity, LabTestViewallActivity::class.java).putExtra(
                            "type", "topSelling"
                        )
                    )
                    activity.overridePendingTransition(0, 0)
                } else {
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Action 12 opens NotificationActivity for signed-in users and keeps this screen.
            // Signed-out users go to LoginActivity with screen set to Packages, and only then is
            // this screen finished.
            12 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(Intent(activity, NotificationActivity::class.java))
                    } else {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "Packages")
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    // The transition override sits after the if, so it applies to whichever
                    // activity was started.
                    activity.overridePendingTransition(0, 0)
                } else {
                    LabTestDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            else -> {
                // Any other action code, including negative values, runs the activity's back
                // handling instead of failing.
                activity.onBackPressed()
            }
        }
    }
}

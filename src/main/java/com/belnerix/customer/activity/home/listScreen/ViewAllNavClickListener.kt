/*
 * Routes taps on the view-all screen's navigation and action controls to a screen, a dialog or a
 * local refresh. The action code given at construction chooses the branch. Seven of the eleven
 * branches first check ApiUtils.hasNetwork and show an internet-connection toast instead when it
 * fails. Three of them also check the New_AppLogin preference and send a logged-out user to
 * LoginActivity. Three branches log a named event to Firebase, the CallbackDispatcher logger and
 * AppsFlyer before navigating.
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

import ch.qos.logback.core.subst.c

import pl.droidsonroids.gif.GifImageView

/**
 * action is fixed per instance, so each control needs its own listener. Codes 0 to 9 have their
 * own branches, and any other value opens active orders.
 */
class ViewAllNavClickListener(val activity: LabTestViewallActivity, val action: Int) :
    View.OnClickListener {

    /**
     * Each tap re-reads the network state and login flag, so the outcome follows the state at tap
     * time, not at construction.
     */
    override fun onClick(v: View?) {
        val DEFAULT_INDEX = LabTestViewallActivity.DEFAULT_INDEX
        when(action){
            // Code 0 uses the activity's own back handling and needs no network check.
            0 -> activity.onBackPressed()
            // Only a result equal to true opens search. Anything else shows the connection toast
            // and stays on this screen.
            1 -> if (ApiUtils.hasNetwork(activity) == true) {
                // The analytics calls are wrapped so that a tracker exception is printed while the
                // navigation below still runs.
                try {
                    val mAnalytics = FirebaseAnalytics.getInstance(activity)
                    mAnalytics.logEvent("click_search_screen_home_screen", null)
                    val logger =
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
                    logger.logEvent("click_search_screen_home_screen", params)
                    //appsflyer
                    val eventValue: MutableMap<String, Any> = HashMap()
                    eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                    eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                    AppsFlyerLib.getInstance()
                        .logEvent(activity.applicationContext, "click_search_screen_home_screen", eventValue)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                // Finishing removes this screen from the back stack, so pressing back in search
                // does not return to the list.
                activity.finish()
                // Called after startActivity and finish, (0, 0) turns off both the enter and the
                // exit animation.
                activity.overridePendingTransition(0, 0)
            } else {
                LabTestViewallActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
            2 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // preferences!! throws if the activity has no preferences yet. When the flag
                    // is false or missing, the else path shows a login toast, opens LoginActivity
                    // and closes this screen.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        // The dialog uses the call layout, and its window is set to use the
                        // bottom-sheet animation style when it opens and closes.
                        val dialog = Dialog(activity)
                        // Shared helpers set the content view and window layout
                        c.c(-1, -2, dialog, c.b(0, R.layout.dialog_call, dialog, dialog.window))
                            .windowAnimations = R.style.BottomSheetDialogAnimation
                        // Cancelable lets the back key close the dialog as well as the close
                        // button.
                        dialog.setCancelable(true)
                        // Set up the user interface
                        val title = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                        val description = dialog.findViewById<AppCompatTextView>(R.id.description)!!
                        val closeDialog = dialog.findViewById<LinearLayout>(R.id.closeDialog)!!
                        val callButton = dialog.findViewById<LinearLayout>(R.id.callButton)!!
                        val supportImage = dialog.findViewById<GifImageView>(R.id.supportImage)!!
                        val loadingImage = dialog.findViewById<GifImageView>(R.id.loadingImage)!!
                        title.setText("Customer Support")
                        description.setText("Do you want to connect our customer support")
                        // Start state: the close button, call button and support image are visible
                        // and the loading image is hidden. The same views are handed to
                        // CallSupportClickListener along with the dialog.
                        closeDialog.visibility = View.VISIBLE
                        callButton.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE

                        closeDialog.setOnClickListener(
                            DismissDialogClickListener(
                                dialog,
                                29
                            )
                        )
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
                                6
                            )
                        )
                        // show can throw, for example BadTokenException when the activity window
                        // is already gone. Any Exception is printed and the tap ends without a
                        // dialog.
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
                        LabTestViewallActivity.showCustomToast(
                            Toast(activity),
                            activity.resources.getString(R.string.please_login_the_account),
                            activity
                        )

                        // Unlike code 3, this login intent carries no "screen" extra.
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    LabTestViewallActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            3 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // A logged-in user logs a profile event and opens UserProfileActivity with
                    // "activity" set to "Home". Otherwise LoginActivity opens with "screen" set to
                    // "HomeScreen".
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        //firebase
                        try {
                            val mAnalytics = FirebaseAnalytics.getInstance(activity)
                            mAnalytics.logEvent("click_user_profile_home_screen", null)
                            val logger =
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
                            logger.logEvent("click_user_profile_home_screen", params)
                            //appsflyer
                            val eventValue: MutableMap<String, Any> = HashMap()
                            eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance()
                                .logEvent(activity.applicationContext, "click_user_profile_home_screen", eventValue)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        activity.startActivity(
                            Intent(
                                activity,
                                UserProfileActivity::class.java
                            ).putExtra("activity", "Home")
                        )
                    } else {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "HomeScreen")
                        activity.startActivity(intent)
                    }
                    // Both the profile path and the login path close this screen. Only the offline
                    // toast keeps it open.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    LabTestViewallActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }
            // Code 4 needs neither network nor login. It reuses the instructions dialog layout as
            // an add-missing-test form by replacing the title, the button text and the hint, and
            // hiding the second title.
            4 -> {
                val dialog = Dialog(activity)
                // Shared helpers set the content view and window layout
                c.c(-1, -2, dialog, c.b(0, R.layout.dialog_add_instructions, dialog, dialog.window))
                    .windowAnimations = R.style.BottomSheetDialogAnimation
                dialog.setCancelable(true)
                // Set up the user interface
                val closeDialog = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)!!
                val save = dialog.findViewById<AppCompatTextView>(R.id.save)!!
                val title = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                val title2 = dialog.findViewById<AppCompatTextView>(R.id.title2)!!
                val Instruction = dialog.findViewById<TextInputEditText>(R.id.Instructions)!!

                title.setText(activity.resources.getString(R.string.add_a_missing_test))
                title2.visibility = View.GONE
                save.setText(activity.resources.getString(R.string.send))
                val InstructionLayout: TextInputLayout =
                    dialog.findViewById(R.id.InstructionsLayout)!!
                InstructionLayout.setHint(activity.resources.getString(R.string.enter_test))
                // Closing goes through DialogDismissListener. Send passes the dialog, the text
                // field and the activity to ClickHandler, so the typed text is read only when send
                // is tapped.
                closeDialog.setOnClickListener(DialogDismissListener(dialog, 0))
                save.setOnClickListener(ClickHandler(dialog, Instruction, activity, 7))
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
            5 -> if (ApiUtils.hasNetwork(activity) == true) {
                // A logged-in user opens notifications without finishing this screen, so back
                // returns here. The login path finishes it and sets "screen" to "LabTest".
                if (activity.preferences!!.getBool("New_AppLogin")) {
                    activity.startActivity(Intent(activity, NotificationActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("screen", "LabTest")
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            } else {
                LabTestViewallActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
            // Codes 6 and 7 both open checkout and leave this screen on the back stack, but only 6
            // checks the network first.
            6 -> if (ApiUtils.hasNetwork(activity) == true) {
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            } else {
                LabTestViewallActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
            7 -> {
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
            // Code 8 stays on this screen, and updateCountBadge runs only after loadCachedTests
            // returns.
            8 -> {
                activity.loadCachedTests()
                activity.updateCountBadge()
            }
            // Code 9 logs its event and then replaces this screen with HomeMainScreen, finishing
            // the list.
            9 -> if (ApiUtils.hasNetwork(activity) == true) {
                try {
                    val mAnalytics = FirebaseAnalytics.getInstance(activity)
                    mAnalytics.logEvent("click_home_screen_home_screen", null)
                    val logger =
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
                    logger.logEvent("click_home_screen_home_screen", params)
                    //appsflyer
                    val eventValue: MutableMap<String, Any> = HashMap()
                    eventValue["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                    eventValue["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                    AppsFlyerLib.getInstance()
                        .logEvent(activity.applicationContext, "click_home_screen_home_screen", eventValue)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                activity.finish()
                activity.overridePendingTransition(0, 0)
            } else {
                LabTestViewallActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
            else -> if (ApiUtils.hasNetwork(activity) == true) {
                // Reached for any code outside 0 to 9, for example 10. When online it opens active
                // orders and keeps this screen underneath.
                activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                activity.overridePendingTransition(0, 0)
            } else {
                LabTestViewallActivity.showCustomToast(
                    Toast(activity),
                    activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
        }
    }

}

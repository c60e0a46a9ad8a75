/*
 * Turns each tap on the package details screen into one action, chosen by the integer code given
 * when the listener is built, so one class serves many views. Most codes first check connectivity
 * through ApiUtils.hasNetwork and show the internet toast when offline. Several codes log the same
 * click event to Firebase Analytics, CallbackDispatcher and AppsFlyer before navigating. Codes 7,
 * 8 and 10 branch on the New_AppLogin flag in the activity's preferences, and they send the user
 * to LoginActivity when it is false. Codes 1 and 7 open dialogs and hand the dialog buttons to
 * other listeners, code 11 reruns the screen's setup, and any other code acts as the back button.
 */
package com.belnerix.customer.activity.home.listScreen

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ch.qos.logback.core.subst.c
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CallSupportClickListener
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.ClickHandler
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
 * activity supplies the preferences, pendingId, binding and setup methods that the branches use,
 * and action is a read-only value fixed at construction, so a given instance always takes the same
 * branch.
 */
class PackageDetailsClickListener(
    val activity: PackageDetailsActivity,
    val action: Int
) : View.OnClickListener {
    /**
     * v is never read, so the result depends only on action and not on which view the listener is
     * attached to.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Comparing with true treats any other result as offline, which shows the internet
                // toast and skips both the logging and the navigation.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // The analytics calls share one try block, so any exception is only printed
                    // and the navigation below still runs; however, an exception in an early call
                    // skips the later sinks in the block.
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent(
                            "click_popular_package_all_home_screen",
                            null
                        )
                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        params.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent2(
                            "click_popular_package_all_home_screen",
                            params
                        )
                        // AppsFlyer receives the same date and time stamps as a map, filled by new
                        // ApiUtils calls rather than copied from the Bundle built above.
                        val eventValue: MutableMap<String, Any> = HashMap()
                        eventValue["fb_mobile_date"] =
                            ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] =
                            ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_popular_package_all_home_screen",
                            eventValue
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The type extra is "popular" here and "topSelling" in code 9; apart from the
                    // logged event name, that is the only difference between the two branches.
                    activity.startActivity(
                        Intent(
                            activity,
                            PackageViewallActivity::class.java
                        ).putExtra(
                            "type",
                            "popular"
                        )
                    )
                    // Passing 0 for both animations turns off the transition; every navigation in
                    // this listener follows startActivity with this call.
                    activity.overridePendingTransition(0, 0)
                } else {
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            1 -> {
                // A new Dialog is created on each tap, and it reuses the dialog_add_instructions
                // layout, relabelled below for a missing-package request.
                val addInstructionsDialog = Dialog(activity)
                c.c(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    addInstructionsDialog,
                    c.b(
                        0,
                        R.layout.dialog_add_instructions,
                        addInstructionsDialog,
                        addInstructionsDialog.window
                    )
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                // Setting the dialog as cancelable lets the back key close it as well as
                // closeDialog; the support dialog in code 7 does not allow this.
                addInstructionsDialog.setCancelable(true)

                // Each lookup uses !!, so if any of these ids is missing from the layout, a
                // NullPointerException is thrown before the dialog is shown.
                val closeDialog: AppCompatImageView =
                    addInstructionsDialog.findViewById(R.id.closeDialog)!!
                val save = addInstructionsDialog.findViewById<AppCompatTextView>(R.id.save)!!
                val title: TextView = addInstructionsDialog.findViewById<AppCompatTextView>(R.id.title)!!
                val title2: AppCompatTextView = addInstructionsDialog.findViewById(R.id.title2)!!
                val instructions: TextInputEditText =
                    addInstructionsDialog.findViewById(R.id.Instructions)!!

                // The title, the save label and the field hint are replaced, and title2 is hidden,
                // so the shared layout reads as a package request.
                title.text = activity.resources.getString(R.string.add_a_missing_package)
                title2.visibility = View.GONE
                save.text = activity.resources.getString(R.string.send)
                val InstructionsLayout: TextInputLayout =
                    addInstructionsDialog.findViewById(R.id.InstructionsLayout)!!
                InstructionsLayout.hint = activity.resources.getString(R.string.enter_package)

                // DialogDismissListener receives this dialog with code 3, while the support dialog
                // in code 7 uses code 2.
                closeDialog.setOnClickListener(
                    DialogDismissListener(
                        addInstructionsDialog,
                        3
                    )
                )
                // The typed text reaches the send action only through the instructions view handed
                // to ClickHandler, together with the dialog, the activity and code 8.
                save.setOnClickListener(
                    ClickHandler(
                        addInstructionsDialog,
                        instructions,
                        activity,
                        8
                    )
                )

                // Every catch only prints the stack trace, so a dialog that cannot be shown (for
                // example, a BadTokenException when the activity's window is gone) simply does not
                // appear and the tap has no visible effect.
                try {
                    addInstructionsDialog.show()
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

            2 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            // This code performs the same navigation as code 2 but without the network check, so
            // CheckoutActivity opens even when offline.
            3 -> {
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }

            4 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent(
                            "click_home_screen_home_screen",
                            null
                        )
                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        params.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent2("click_home_screen_home_screen", params)
                        val eventValue: MutableMap<String, Any> = HashMap()
                        eventValue["fb_mobile_date"] =
                            ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] =
                            ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_home_screen_home_screen",
                            eventValue
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Unlike codes 0 and 9, this branch finishes the details screen after starting
                    // HomeMainScreen, so going back from home does not return to it.
                    activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            5 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Unlike codes 4 and 6, this branch does not finish the details screen, so it
                    // stays on the back stack under ActiveOrdersActivity.
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            6 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent(
                            "click_search_screen_home_screen",
                            null
                        )
                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        params.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent2("click_search_screen_home_screen", params)
                        val eventValue: MutableMap<String, Any> = HashMap()
                        eventValue["fb_mobile_date"] =
                            ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] =
                            ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_search_screen_home_screen",
                            eventValue
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Like code 4, this branch finishes the details screen after starting the next
                    // one.
                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            7 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    // When getBool("New_AppLogin") is false, the else branch shows the
                    // please_login_the_account toast, opens LoginActivity and finishes this
                    // screen.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        val dialog = Dialog(activity)
                        c.c(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            dialog,
                            c.b(
                                0,
                                R.layout.dialog_call,
                                dialog,
                                dialog.window
                            )
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        // Setting the dialog as not cancelable means the back key does not close
                        // it; only the listeners on closeDialog and callButton can act on it.
                        dialog.setCancelable(false)

                        val title = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                        val description: AppCompatTextView = dialog.findViewById(R.id.description)!!
                        val closeDialog = dialog.findViewById<LinearLayout>(R.id.closeDialog)!!
                        val callButton = dialog.findViewById<LinearLayout>(R.id.callButton)!!
                        val supportImage = dialog.findViewById<GifImageView>(R.id.supportImage)!!
                        val loadingImage = dialog.findViewById<GifImageView>(R.id.loadingImage)!!

                        // The dialog_call layout starts in its first state: the title,
                        // description, both buttons and supportImage are visible, and loadingImage
                        // is hidden.
                        title.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"
                        closeDialog.visibility = View.VISIBLE
                        callButton.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE

                        closeDialog.setOnClickListener(
                            DialogDismissListener(
                                dialog,
                                2
                            )
                        )
                        // CallSupportClickListener receives every view in the dialog that it may
                        // change, together with the dialog and the activity, using code 7.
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
                                7
                            )
                        )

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
                        // This login branch starts LoginActivity without a screen extra, whereas
                        // codes 8 and 10 pass "HomeScreen" and "Packages".
                        PackageDetailsActivity.showCustomToast(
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
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            8 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                            firebaseAnalytics.logEvent(
                                "click_user_profile_home_screen",
                                null
                            )
                            val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                            val params = Bundle()
                            params.putString(
                                "fb_mobile_date",
                                ApiUtils.getCurrentDateStamp()
                            )
                            params.putString(
                                "fb_mobile_time",
                                ApiUtils.getCurrentTimeStamp()
                            )
                            logger.logEvent2(
                                "click_user_profile_home_screen",
                                params
                            )
                            val eventValue: MutableMap<String, Any> = HashMap()
                            eventValue["fb_mobile_date"] =
                                ApiUtils.getCurrentDateStamp()
                            eventValue["fb_mobile_time"] =
                                ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance().logEvent(
                                activity.applicationContext,
                                "click_user_profile_home_screen",
                                eventValue
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The activity extra "Home" goes only to UserProfileActivity; the login
                        // branch passes screen "HomeScreen" instead.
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
                    // finish runs after both branches, so this screen closes whether the profile
                    // screen or the login screen opens.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            9 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent(
                            "click_top_package_all_home_screen",
                            null
                        )
                        val logger: CallbackDispatcher = CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString(
                            "fb_mobile_date",
                            ApiUtils.getCurrentDateStamp()
                        )
                        params.putString(
                            "fb_mobile_time",
                            ApiUtils.getCurrentTimeStamp()
                        )
                        logger.logEvent2(
                            "click_top_package_all_home_screen",
                            params
                        )
                        val eventValue: MutableMap<String, Any> = HashMap()
                        eventValue["fb_mobile_date"] =
                            ApiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] =
                            ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_top_package_all_home_screen",
                            eventValue
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.startActivity(
                        Intent(
                            activity,
                            PackageViewallActivity::class.java
                        ).putExtra("type", "topSelling")
                    )
                    activity.overridePendingTransition(0, 0)
                } else {
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            10 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(
                            Intent(
                                activity,
                                NotificationActivity::class.java
                            )
                        )
                    } else {
                        // Only this login branch finishes the details screen, so a user with
                        // New_AppLogin set who opens notifications can still come back to it.
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "Packages")
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    activity.overridePendingTransition(0, 0)
                } else {
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_check_your_internet_connection),
                        activity
                    )
                }
            }

            11 -> {
                // Only zero counts as no pending id, and any other value, negative ones included,
                // is passed to handlePendingId.
                if (activity.pendingId != 0) {
                    activity.handlePendingId(activity.pendingId)
                } else {
                    // nothing pending: hide the content and show the error layout
                    activity.activityPackageDetailsScreenBinding.apply {
                        cancelText.visibility = View.GONE
                        imageCard.visibility  = View.GONE
                        buttonBar.visibility  = View.GONE
                        errorLayout.visibility = View.VISIBLE
                    }
                }
                // Both branches reach these four calls, which always run in this order: initViews,
                // initListeners, loadPackages, then setupToolbar.
                activity.initViews()
                activity.initListeners()
                activity.loadPackages()
                activity.setupToolbar()
            }

            else -> {
                // Any code without its own branch, negative values included, behaves as a back
                // press on the activity.
                activity.onBackPressed()
            }
        }
    }
}

/*
 * Handles clicks on PackageViewallActivity. The action code passed at construction picks one
 * branch of onClick, so each clickable view gets its own instance. Most branches first check the
 * network through ApiUtils.hasNetwork, and when offline they only show the shared custom toast.
 * The New_AppLogin flag in the activity's preferences then chooses between the real target and
 * LoginActivity. Analytics branches report one event name to Firebase Analytics, the
 * CallbackDispatcher logger and AppsFlyer inside a try block, so a tracking exception does not
 * stop the navigation that follows. Actions 2, 4, 5 and 6 skip the network check.
 */
package com.belnerix.customer.activity.home.listScreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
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
import com.google.firebase.analytics.FirebaseAnalytics
import pl.droidsonroids.gif.GifImageView
import java.util.HashMap

/**
 * Action codes: 0 notifications, 1 profile, 2 missing-package dialog, 3 and 4 checkout, 5 back, 6
 * reload from file, 7 home, 8 active orders, 9 search. Any other value opens the support call
 * dialog. The lint suppression covers the literal texts set in that last branch.
 */
@SuppressLint("SetTextI18n")
class PackageViewallClickListener(private val activity: PackageViewallActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Logged-in users open NotificationActivity and this screen stays on the back stack.
            // Everyone else goes to login with screen=Packages, and this activity is finished.
            0 -> {
                val apiUtils = ApiUtils
                if (apiUtils.hasNetwork(activity) == true) {
                    // The comparison with true treats any result other than true as logged out.
                    if (activity.preferences!!.getBool("New_AppLogin") == true) {
                        val intent = Intent(activity, NotificationActivity::class.java)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "Packages")
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    // Passing zero for both animations removes the transition for whichever
                    // activity was just started.
                    activity.overridePendingTransition(0, 0)
                } else {
                    // Offline, the click only shows this message: nothing starts and the activity
                    // stays open.
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    val toast = Toast(activity)
                    PackageViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            // Unlike action 0, both the profile path and the login path finish this activity, and
            // the login extra here is screen=HomeScreen.
            1 -> {
                val apiUtils = ApiUtils
                if (apiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin") == true) {
                        try {
                            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                            mFirebaseAnalytics.logEvent("click_user_profile_home_screen", null)

                            // The date and time stamps are read again for the logger bundle and
                            // again for the AppsFlyer map, so the two payloads can differ if the
                            // clock moves between the calls.
                            val logger = CallbackDispatcher.createLogger(activity)
                            val fb_params = Bundle()
                            fb_params.putString("fb_mobile_date", apiUtils.getCurrentDateStamp())
                            fb_params.putString("fb_mobile_time", apiUtils.getCurrentTimeStamp())
                            logger.logEvent2("click_user_profile_home_screen", fb_params)

                            val eventValue = HashMap<String, Any>()
                            eventValue["fb_mobile_date"] = apiUtils.getCurrentDateStamp()
                            eventValue["fb_mobile_time"] = apiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance().logEvent(
                                activity.applicationContext,
                                "click_user_profile_home_screen",
                                eventValue,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val intent = Intent(activity, UserProfileActivity::class.java).putExtra("activity", "Home")
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("screen", "HomeScreen")
                        activity.startActivity(intent)
                    }
                    // Finishing here applies to both paths, so back from the profile or login
                    // screen does not return to this list.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    val toast = Toast(activity)
                    PackageViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            // Shows a bottom-sheet style dialog built on the add-instructions layout. It is
            // retitled to ask for a missing package, with the second title hidden and the save
            // button labelled send. It opens without a network check.
            2 -> {
                val dialog = Dialog(this.activity)
                val lp = c.b(0, R.layout.dialog_add_instructions, dialog, dialog.window)
                c.c(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, dialog, lp).windowAnimations = R.style.BottomSheetDialogAnimation
                dialog.setCancelable(true)

                // Each lookup uses !!, so every one of these ids must exist in
                // dialog_add_instructions, or the click throws before the dialog appears.
                val closeDialog = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)!!
                val title = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                val title2 = dialog.findViewById<AppCompatTextView>(R.id.title2)!!
                val save = dialog.findViewById<AppCompatTextView>(R.id.save)!!
                val instructions = dialog.findViewById<TextInputEditText>(R.id.Instructions)!!

                title.text = this.activity.resources.getString(R.string.add_a_missing_package)
                title2.visibility = View.GONE
                save.text = this.activity.resources.getString(R.string.send)

                closeDialog.setOnClickListener(DialogDismissListener(dialog, 5))
                // ClickHandler receives the text field itself rather than its text, so whatever is
                // typed can be read when send is pressed.
                save.setOnClickListener(ClickHandler(dialog, instructions, activity, 10))
                // show can throw BadTokenException when the activity's window is gone. Every
                // exception is only logged, so a click on a closing screen shows nothing instead
                // of crashing.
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
            // Action 3 checks the network before opening checkout, while action 4 opens the same
            // screen with no check. Neither one finishes this activity.
            3 -> {
                val apiUtils = ApiUtils
                if (apiUtils.hasNetwork(activity) == true) {
                    val intent = Intent(activity, CheckoutActivity::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                } else {
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    val toast = Toast(activity)
                    PackageViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            4 -> {
                val intent = Intent(activity, CheckoutActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            }
            5 -> {
                // Delegates to the activity's own back handling, so any override there also
                // applies to this button.
                activity.onBackPressed()
            }
            6 -> {
                // loadPackagesFromFile runs before updateItemCount, so the update sees the state
                // the load leaves behind.
                activity.loadPackagesFromFile()
                activity.updateItemCount()
            }
            // Home, like search in action 9, logs its click event to all three analytics sinks and
            // then finishes this activity, so pressing back from HomeMainScreen does not come back
            // here.
            7 -> {
                val apiUtils = ApiUtils
                if (apiUtils.hasNetwork(activity) == true) {
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent("click_home_screen_home_screen", null)

                        val logger = CallbackDispatcher.createLogger(activity)
                        val fb_params = Bundle()
                        fb_params.putString("fb_mobile_date", apiUtils.getCurrentDateStamp())
                        fb_params.putString("fb_mobile_time", apiUtils.getCurrentTimeStamp())
                        logger.logEvent2("click_home_screen_home_screen", fb_params)

                        val eventValue = HashMap<String, Any>()
                        eventValue["fb_mobile_date"] = apiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] = apiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_home_screen_home_screen",
                            eventValue,
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent = Intent(activity, HomeMainScreen::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    val toast = Toast(activity)
                    PackageViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            // Active orders opens without a login check and keeps this activity on the back stack.
            8 -> {
                val apiUtils = ApiUtils
                if (apiUtils.hasNetwork(activity) == true) {
                    val intent = Intent(activity, ActiveOrdersActivity::class.java)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                } else {
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    val toast = Toast(activity)
                    PackageViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            9 -> {
                val apiUtils = ApiUtils
                // The search click is logged only when online, since the analytics block sits
                // inside the network check just like the navigation.
                if (apiUtils.hasNetwork(activity) == true) {
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        mFirebaseAnalytics.logEvent("click_search_screen_home_screen", null)

                        val logger = CallbackDispatcher.createLogger(activity)
                        val fb_params = Bundle()
                        fb_params.putString("fb_mobile_date", apiUtils.getCurrentDateStamp())
                        fb_params.putString("fb_mobile_time", apiUtils.getCurrentTimeStamp())
                        logger.logEvent2("click_search_screen_home_screen", fb_params)

                        val eventValue = HashMap<String, Any>()
                        eventValue["fb_mobile_date"] = apiUtils.getCurrentDateStamp()
                        eventValue["fb_mobile_time"] = apiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(
                            activity.applicationContext,
                            "click_search_screen_home_screen",
                            eventValue,
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent = Intent(activity, SearchScreenActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    val toast = Toast(activity)
                    PackageViewallActivity.showCustomToast(toast, message, activity)
                }
            }
            else -> {
                // Any code outside 0 to 9 ends here. Logged-in users get the support call dialog,
                // and others are prompted to log in.
                val apiUtils = ApiUtils
                if (apiUtils.hasNetwork(activity) == true) {
                    if (activity.preferences!!.getBool("New_AppLogin") == true) {
                        val dialog = Dialog(this.activity)
                        val lp = c.b(0, R.layout.dialog_call, dialog, dialog.window)
                        c.c(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, dialog, lp).windowAnimations = R.style.BottomSheetDialogAnimation
                        dialog.setCancelable(true)

                        val title = dialog.findViewById<AppCompatTextView>(R.id.title)!!
                        val description = dialog.findViewById<AppCompatTextView>(R.id.description)!!
                        val closeDialog = dialog.findViewById<LinearLayout>(R.id.closeDialog)!!
                        val callButton = dialog.findViewById<LinearLayout>(R.id.callButton)!!
                        val supportImage = dialog.findViewById<GifImageView>(R.id.supportImage)!!
                        val loadingImage = dialog.findViewById<GifImageView>(R.id.loadingImage)!!

                        title.text = "Customer Support"
                        description.text = "Do you want to connect our customer support"
                        // All four views are set explicitly so the dialog opens with the close
                        // control, call button and support image shown and the loading image
                        // hidden.
                        closeDialog.visibility = View.VISIBLE
                        callButton.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE

                        closeDialog.setOnClickListener(DialogDismissListener(dialog, 6))
                        // CallSupportClickListener is given the title, description, both controls,
                        // both images, the activity and the dialog, so pressing call can change
                        // this same dialog in place.
                        callButton.setOnClickListener(
                            CallSupportClickListener(
                                title,
                                description, closeDialog, callButton, supportImage, loadingImage, activity, dialog,
                                8,
                            ),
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
                        // The login prompt is shown before navigating. Unlike actions 0 and 1,
                        // LoginActivity starts with no screen extra, and this activity is
                        // finished.
                        val message = activity.resources.getString(R.string.please_login_the_account)
                        val toast = Toast(activity)
                        PackageViewallActivity.showCustomToast(toast, message, activity)
                        val intent = Intent(activity, LoginActivity::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    // Offline, no dialog or login screen opens, whatever the login state.
                    val message = activity.resources.getString(R.string.please_check_your_internet_connection)
                    val toast = Toast(activity)
                    PackageViewallActivity.showCustomToast(toast, message, activity)
                }
            }
        }
    }
}

/*
 * Handles clicks on the membership list screen according to an action code fixed at construction.
 * Code 0 goes back, 1 reloads the list, 2 starts an online payment for the chosen membership, 3
 * and 5 open the home and search screens, 4 opens active orders, 6 offers a customer support call,
 * and any other code opens the profile or login screen. Every branch except 0, 1 and 2 first
 * checks the network and shows a toast when offline. The payment branch reads the selected id and
 * total from the activity and its preferences, then hands the server response to
 * CallbackDispatcher.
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
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Only the activity and the code are kept, so each click reads the activity's current preferences
 * and total at click time, not when the listener was created.
 */
class MembershipMenuClickListener(
    private val activity: MembershipListActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        if (action == 0) {
            activity.onBackPressed()
        } else if (action == 1) {
            activity.reloadMembership()
        } else if (action == 2) {

            activity.appPreferences!!.getInt("USERSelectedMEMBERSHIP")
            // A stored id of 0 means no membership was picked in the list. In that case the user
            // gets a toast and no request is sent.
            if (activity.appPreferences!!.getInt("USERSelectedMEMBERSHIP")!=0) {

                val id: Int = activity.appPreferences!!.getInt("USERSelectedMEMBERSHIP")

                // totalAmount is read from the activity at the moment of the click, so it reflects
                // whatever the screen holds then.
                val finalAmount = activity.totalAmount
                try {
                    val input: CreateOrderPhonePeInput = com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput()
                    val deviceContext: com.belnerix.customer.model.paymentModel.DeviceContext = com.belnerix.customer.model.paymentModel.DeviceContext()
                    deviceContext.deviceOS = "ANDROID"
                    val instrument: com.belnerix.customer.model.paymentModel.PaymentInstrument =
                        com.belnerix.customer.model.paymentModel.PaymentInstrument()
                    instrument.type = "PAY_PAGE"


                    // The amount is sent multiplied by 100, so a total of 499 goes out as 49900.
                    input.amount = (finalAmount * 100)
                    input.redirectUrl = "https://api.belnerix.com/api/checkPaymentStatus"
                    input.callbackUrl = "https://api.diagnostics.example/api/user/callbackPaymentStatus"
                    input.redirectMode = "REDIRECT"
                    // The reference is "ASTOA" followed by the current local time to the second in
                    // yyyyMMddHHmmss form, which adds fourteen digits. Two taps within the same
                    // second produce the same reference.
                    val c: Date = Calendar.getInstance().getTime()
                    val df = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                    val formattedDate: String = df.format(c)

                    activity.appPreferences!!.setStr("AppointmentREFERENCEIDMembership","ASTOA"+formattedDate)
                    input.type = "membership"
                    input.membership_id = id


                    input.merchantTransactionId = activity.appPreferences!!.getStr("AppointmentREFERENCEIDMembership")
                    input.deviceContext = deviceContext
                    input.paymentInstrument = instrument
                    val apiService = ApiUtils.getApiService()
                    // The request is authorised with the token stored under "USERTOKEN" and
                    // carries the order built above.
                    val call =
                        apiService.createOnlinePayment(
                            activity.appPreferences!!
                                .getStr("USERTOKEN").toString(), input
                        )
                    // The call runs asynchronously and its response is handled by
                    // CallbackDispatcher with code 1. This method returns right away, without
                    // waiting.
                    call.enqueue(CallbackDispatcher(activity,1))
                } catch (e: Exception) {
                    // Any failure while building or queueing the request is only printed. The user
                    // sees no message and stays on the screen.
                    e.printStackTrace()
                }
            } else {

                MembershipListActivity.showMessageToast(
                    Toast(activity), "Kindly select the membership to proceed",
                    activity
                )
            }
        }
        else if (action == 3) {
            // hasNetwork is compared with == true, so only a definite true counts as online. A
            // null result is treated like no network.
            if (ApiUtils.hasNetwork(activity) == true) {
                try {
                    // The same event name is sent to three places: Firebase Analytics, the logger
                    // from CallbackDispatcher.createLogger, and AppsFlyer. The last two also get
                    // the current date and time stamps.
                    FirebaseAnalytics.getInstance(activity).logEvent("click_home_screen_home_screen", null)
                    val fbLogger: com.belnerix.customer.activity.user.patient.CallbackDispatcher = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(activity)
                    val params = Bundle()
                    params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                    params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                    fbLogger.logEvent2("click_home_screen_home_screen",params)

                    val paramsFirebase = java.util.HashMap<String, Any>()
                    paramsFirebase["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                    paramsFirebase["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

                    AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_home_screen_home_screen",paramsFirebase)


                }  catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                // Finishing removes this screen, so pressing back on the home screen does not
                // return here. overridePendingTransition(0, 0), called after startActivity and
                // finish, turns off the transition animation.
                activity.finish()
                activity.overridePendingTransition(0, 0)
            } else {
                MembershipListActivity.showMessageToast(
                    Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
        } else if (action == 4) {
            if (ApiUtils.hasNetwork(activity) == true) {
                // Unlike the other navigation branches, this one does not finish the screen, so
                // pressing back from active orders returns to the membership list.
                activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                activity.overridePendingTransition(0, 0)
            } else {
                MembershipListActivity.showMessageToast(
                    Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
        } else if (action == 5) {
            if (ApiUtils.hasNetwork(activity) == true) {
                try {
                    FirebaseAnalytics.getInstance(activity).logEvent("click_search_screen_home_screen", null)
                    val fbLogger: com.belnerix.customer.activity.user.patient.CallbackDispatcher = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(activity)
                    val params = Bundle()
                    params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                    params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                    // This branch logs its search event to the same three places as the home
                    // branch before opening the search screen and finishing this one.
                    fbLogger.logEvent2("click_search_screen_home_screen",params)


                    val paramsFirebase = java.util.HashMap<String, Any>()
                    paramsFirebase["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                    paramsFirebase["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

                    AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_search_screen_home_screen",paramsFirebase)


                }  catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(0, 0)
            } else {
                MembershipListActivity.showMessageToast(
                    Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
        } else if (action == 6) {

            if (ApiUtils.hasNetwork(activity) == true) {
                // A stored "New_AppLogin" of true counts as logged in. Any other value sends the
                // user to the login screen with a toast instead of opening the dialog.
                if (activity.appPreferences!!
                        .getBool("New_AppLogin").equals(true)
                ) {
                    val dialog = Dialog(activity)
                    ch.qos.logback.core.subst.c.c(-1, -2, dialog,
                        ch.qos.logback.core.subst.c.b(0, R.layout.dialog_call, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation
                    dialog.setCancelable(true)

                    val title: AppCompatTextView = dialog.findViewById(R.id.title)
                    val description: AppCompatTextView = dialog.findViewById(R.id.description)
                    val closeDialog: LinearLayout = dialog.findViewById(R.id.closeDialog)
                    val callButton: LinearLayout = dialog.findViewById(R.id.callButton)
                    val supportImage: pl.droidsonroids.gif.GifImageView = dialog.findViewById(R.id.supportImage)
                    val loadingImage: pl.droidsonroids.gif.GifImageView = dialog.findViewById(R.id.loadingImage)
                    // The dialog opens in its prompt state: the close and call buttons and the
                    // support image are visible and the loading image is hidden.
                    // CallSupportClickListener gets all six views plus the dialog, so it can
                    // change that state when call is tapped.
                    title.setText("Customer Support")
                    description.setText("Do you want to connect our customer support")
                    closeDialog.setVisibility(View.VISIBLE)
                    callButton.setVisibility(View.VISIBLE)
                    supportImage.setVisibility(View.VISIBLE)
                    loadingImage.setVisibility(View.GONE)

                    closeDialog.setOnClickListener(DortarixDialogDismissListener(dialog, 29))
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
                            19
                        )
                    )
                    // show() can throw, for example BadTokenException when the activity's window
                    // is no longer valid. Each case is only printed, and the dialog simply does
                    // not appear.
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
                    MembershipListActivity.showMessageToast(
                        Toast(activity),
                        activity.resources.getString(R.string.please_login_the_account),
                        activity
                    )
                    // The toast is shown first, then this screen is replaced by login with no
                    // transition animation.
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            } else {
                MembershipListActivity.showMessageToast(
                    Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
        } else {

            if (ApiUtils.hasNetwork(activity) == true) {
                // This branch handles every code not covered above. A logged-in user gets the
                // profile screen, anyone else the login screen.
                if (activity.appPreferences!!.getBool("New_AppLogin").equals(true)){
                    try {
                        FirebaseAnalytics.getInstance(activity).logEvent("click_user_profile_home_screen", null)
                        val fbLogger: com.belnerix.customer.activity.user.patient.CallbackDispatcher = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(activity)
                        val params = Bundle()
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        // The profile click is logged the same way as the home and search clicks.
                        // Failures are printed and do not stop the navigation that follows.
                        fbLogger.logEvent2("click_user_profile_home_screen",params)

                        val paramsFirebase = java.util.HashMap<String, Any>()
                        paramsFirebase["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        paramsFirebase["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "click_user_profile_home_screen",paramsFirebase)

                    }  catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.startActivity(
                        Intent(activity, UserProfileActivity::class.java).putExtra("activity","Home"))
                }else{
                    activity.startActivity(
                        Intent(activity, LoginActivity::class.java).putExtra("screen","HomeScreen"))
                }

                activity.finish()
                activity.overridePendingTransition(0, 0)
            } else {
                MembershipListActivity.showMessageToast(
                    Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection),
                    activity
                )
            }
        }
    }
}

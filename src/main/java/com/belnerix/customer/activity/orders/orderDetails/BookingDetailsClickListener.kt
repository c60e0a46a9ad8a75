/*
 * Routes every click on the booking details screen through one listener whose homeId, fixed at
 * construction, picks the action in a single when. Some branches open other screens: info pages,
 * membership, active orders, home, search, profile, login or appointment editing. Several of them
 * first check the network and log the same click event to Firebase Analytics, the
 * CallbackDispatcher logger and AppsFlyer; analytics failures are only printed, so navigation
 * still runs. Other branches build bottom-sheet dialogs whose buttons get their own listeners, or
 * enqueue API calls for invoices, repeat bookings and report content, reading the user token and
 * appointment id from the activity. Any id not matched falls through to the executive call dialog.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.G
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.AppDetails
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.activity.user.profile.MembershipListActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.download.InvoiceInput
import com.google.android.gms.auth.api.signin.internal.i
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics

import ch.qos.logback.core.subst.c

import java.util.HashMap

import pl.droidsonroids.gif.GifImageView

/** Handles the clicks of the booking details screen; [homeId] selects the action. */
class BookingDetailsClickListener(val activity: BookingDetailsActivity, val homeId: Int) :
    View.OnClickListener {

    /**
     * The clicked view is never read and only homeId decides the branch, so each button needs its
     * own instance built with the right id.
     */
    override fun onClick(v: View?) {
        when (homeId) {
            // Ids 0, 1, 3, 19 and 20 all start AppDetails and differ only in the App_Content value
            // they pass, here faq.
            0 -> {
                activity.startActivity(
                    Intent(activity, AppDetails::class.java).putExtra("App_Content", "faq")
                )
                // Passing 0 and 0 right after startActivity replaces the open animation with none;
                // called before startActivity it would not affect this transition.
                activity.overridePendingTransition(0, 0)
            }

            1 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        AppDetails::class.java
                    ).putExtra("App_Content", "on_time_arrival")
                )
                activity.overridePendingTransition(0, 0)
            }

            // Membership opens with the default animation and this screen stays on the back stack.
            2 -> {
                activity.startActivity(Intent(activity, MembershipListActivity::class.java))
            }

            3 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        AppDetails::class.java
                    ).putExtra("App_Content", "good_well")
                )
                activity.overridePendingTransition(0, 0)
            }

            4 -> {
                // The activity's session is prepared and its state cleared before ApiUtils fetches
                // the user session; appPreferences must be set by then or the !! throws.
                activity.prepareSession()
                activity.clearState()
                ApiUtils.getUserSession(activity, activity.appPreferences!!)
            }

            5 -> {
                // The == true comparison also treats a null result as offline, and the offline
                // path shows only the internet-connection message.
                if (ApiUtils.hasNetwork(activity) == true) {
                    // Analytics sits in its own try so that any exception there is printed and the
                    // navigation below still happens.
                    try {
                        val eventName = "click_home_screen_home_screen"
                        val firebaseAnalytics: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(activity)
                        // Firebase gets the event with no parameters, while the logger and
                        // AppsFlyer below each receive the fb_mobile_date and fb_mobile_time
                        // stamps.
                        firebaseAnalytics.logEvent(eventName, null)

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
                        logger.logEvent2(eventName, params)

                        // AppsFlyer needs a map rather than a Bundle, so the same two stamps are
                        // read again into a HashMap.
                        val appsflyerParams = HashMap<String, Any>()
                        appsflyerParams["fb_mobile_date"] =
                            ApiUtils.getCurrentDateStamp()
                        appsflyerParams["fb_mobile_time"] =
                            ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(activity.applicationContext, eventName, appsflyerParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Home is started and this screen finished, so pressing back on home does not
                    // return to booking details.
                    activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    // Offline, only the message is shown; no screen opens and nothing is logged.
                    CheckoutUtils.showMessage(
                        activity,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }

            // Active orders open without analytics and without finishing this screen, so back
            // returns here.
            6 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    activity.startActivity(Intent(activity, ActiveOrdersActivity::class.java))
                    activity.overridePendingTransition(0, 0)
                } else {
                    CheckoutUtils.showMessage(
                        activity,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }

            // Same flow as id 5, but it logs the search click event and replaces this screen with
            // the search screen.
            7 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    try {
                        val eventName = "click_search_screen_home_screen"
                        val firebaseAnalytics: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent(eventName, null)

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
                        logger.logEvent2(eventName, params)

                        val appsflyerParams = HashMap<String, Any>()
                        appsflyerParams["fb_mobile_date"] =
                            ApiUtils.getCurrentDateStamp()
                        appsflyerParams["fb_mobile_time"] =
                            ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(activity.applicationContext, eventName, appsflyerParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    activity.startActivity(Intent(activity, SearchScreenActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    CheckoutUtils.showMessage(
                        activity,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }

            // The support dialog is shown only when the New_AppLogin preference is true; otherwise
            // a toast asks the user to log in and the login screen replaces this one.
            8 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        val dialog = Dialog(activity)
                        val attributes = c.c(
                            -1,
                            -2,
                            dialog,
                            c.b(0, R.layout.dialog_call, dialog, dialog.window)
                        )
                        attributes.windowAnimations = R.style.BottomSheetDialogAnimation
                        // Back presses and outside taps cannot close this dialog, so closing is
                        // left to the closeDialog view's listener.
                        dialog.setCancelable(false)

                        val txtTitle = dialog.findViewById<AppCompatTextView>(R.id.title)
                        val txtDescription = dialog.findViewById<AppCompatTextView>(R.id.description)
                        val closeDialog = dialog.findViewById<LinearLayout>(R.id.closeDialog)
                        val requestBtn = dialog.findViewById<LinearLayout>(R.id.callButton)
                        val supportImage = dialog.findViewById<GifImageView>(R.id.supportImage)
                        val loadingImage = dialog.findViewById<GifImageView>(R.id.loadingImage)

                        // The title and description are set in code, so the same dialog_call
                        // layout serves both this support dialog and the executive dialog in the
                        // else branch.
                        txtTitle.text = "Customer Support"
                        txtDescription.text = "Do you want to connect our customer support"

                        // All four views are set explicitly because RequestCallClickListener
                        // receives them below; the starting state shows close, call button and
                        // support image and hides the loading image.
                        closeDialog.visibility = View.VISIBLE
                        requestBtn.visibility = View.VISIBLE
                        supportImage.visibility = View.VISIBLE
                        loadingImage.visibility = View.GONE

                        closeDialog.setOnClickListener(DortarixDialogDismissListener(dialog, 13))
                        // RequestCallClickListener gets 0 here, where the executive dialog in the
                        // else branch passes 1, together with the dialog, its views and the
                        // activity.
                        requestBtn.setOnClickListener(
                            RequestCallClickListener(
                                0,
                                dialog,
                                closeDialog,
                                requestBtn,
                                txtTitle,
                                txtDescription,
                                activity,
                                supportImage,
                                loadingImage
                            )
                        )

                        // show() can throw, for example BadTokenException when the activity's
                        // window is no longer valid; every case is only printed, so the click then
                        // shows nothing.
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
                        // Logged out: the toast is shown first, then login replaces this screen.
                        BookingDetailsActivity.showCustomToast(
                            Toast(activity),
                            activity.resources.getString(R.string.please_login_the_account),
                            activity
                        )
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } else {
                    CheckoutUtils.showMessage(
                        activity,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }

            // Logged-in users are logged to analytics and sent to the profile with activity set to
            // Home; others go to login with screen set to HomeScreen and no analytics; both paths
            // then finish this screen.
            9 -> {
                if (ApiUtils.hasNetwork(activity) == true) {
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        try {
                            val eventName = "click_user_profile_home_screen"
                            val firebaseAnalytics: FirebaseAnalytics =
                                FirebaseAnalytics.getInstance(activity)
                            firebaseAnalytics.logEvent(eventName, null)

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
                            logger.logEvent2(eventName, params)

                            val appsflyerParams = HashMap<String, Any>()
                            appsflyerParams["fb_mobile_date"] =
                                ApiUtils.getCurrentDateStamp()
                            appsflyerParams["fb_mobile_time"] =
                                ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance()
                                .logEvent(activity.applicationContext, eventName, appsflyerParams)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        activity.startActivity(
                            Intent(activity, UserProfileActivity::class.java).putExtra(
                                "activity",
                                "Home"
                            )
                        )
                    } else {
                        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                            putExtra("screen", "HomeScreen")
                        })
                    }
                    // finish runs after whichever startActivity was chosen, so this screen is
                    // closed on both the profile and login paths.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    CheckoutUtils.showMessage(
                        activity,
                        R.string.please_check_your_internet_connection,
                        "getString(...)",
                        Toast(activity),
                        activity
                    )
                }
            }

            // Delegates to the activity's own back handling.
            10 -> activity.onBackPressed()

            11 -> {
                // The edit screen receives the appointment id under appointmentId, and this screen
                // stays open beneath it.
                activity.startActivity(
                    Intent(activity, EditAppointmentDetails::class.java).putExtra(
                        "appointmentId",
                        activity.appointmentId
                    )
                )
            }

            12 -> {
                val dialog = Dialog(activity)
                val attributes = c.c(
                    -1,
                    -2,
                    dialog,
                    c.b(0, R.layout.dialog_report_fraud, dialog, dialog.window)
                )
                attributes.windowAnimations = R.style.BottomSheetDialogAnimation
                dialog.setCancelable(false)

                val close = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)
                val reportFraud = dialog.findViewById<AppCompatTextView>(R.id.reportFraud)
                val reportList = dialog.findViewById<RecyclerView>(R.id.reportList)

                // The report list starts hidden; the list is handed to ReportContentCallback
                // together with the getReportIssueContent request.
                reportList.visibility = View.GONE

                close.setOnClickListener(DortarixDialogDismissListener(dialog, 12))
                reportFraud.setOnClickListener(ReportIssueClickListener(activity, dialog))

                // The request is enqueued before show() and runs asynchronously; its own try keeps
                // a failure here from stopping the dialog from showing.
                try {
                    val apiService = ApiUtils.getApiService()
                    apiService.getReportIssueContent().enqueue(ReportContentCallback(activity, reportList))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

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

            // Ids 13 and 14 differ only in the text passed to requestCall, executive or service.
            13 -> activity.requestCall("executive")

            14 -> activity.requestCall("service")

            15 -> {
                val invoiceInput = InvoiceInput()
                // appointmentId must hold a number: "1024" becomes 1024, but a null fails the !!
                // and non-digits make toInt throw NumberFormatException, both outside the try
                // below.
                invoiceInput.appointmentId = activity.appointmentId!!.toInt()
                try {
                    val apiService = ApiUtils.getApiService()
                    apiService.downloadInvoice(
                        activity.appPreferences!!.getStr("USERTOKEN").toString(),
                        invoiceInput
                    ).enqueue(i(activity, 25))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            16 -> {
                val repeatInput = InvoiceInput()
                repeatInput.appointmentId = activity.appointmentId!!.toInt()
                // Repeating a booking sends the same input type as the invoice download, with the
                // saved CITYID added; appointmentId is parsed as in id 15.
                repeatInput.city_id = activity.appPreferences!!.getInt("CITYID")
                try {
                    val apiService = ApiUtils.getApiService()
                    apiService.repeatAppointment(
                        activity.appPreferences!!.getStr("USERTOKEN").toString(),
                        repeatInput
                    ).enqueue(G(activity, 24))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            17 -> {
                // The dialog is stored on the activity instead of a local, so it stays reachable
                // through activity.dialog after this method returns.
                activity.dialog = Dialog(activity)
                val attributes = c.c(
                    -1,
                    -2,
                    activity.dialog,
                    c.b(
                        0,
                        R.layout.dialog_order_processing,
                        activity.dialog,
                        activity.dialog?.window
                    )
                )
                attributes.windowAnimations = R.style.BottomSheetDialogAnimation
                // Unlike the other dialogs here, this one can be cancelled by back or an outside
                // tap.
                activity.dialog?.setCancelable(true)
                val txtDescription =
                    activity.dialog?.findViewById<TextView>(R.id.description)
                // The !! throws if the dialog_order_processing layout has no description view.
                txtDescription!!.text =
                    activity.resources.getString(R.string.your_payment_is_processing)

                try {
                    activity.dialog?.show()
                    // The no-argument Handler posts to the calling thread's Looper, here the UI
                    // thread, so PayLaterPaymentRunnable runs about 1500 ms after the dialog
                    // shows; if show() throws, the runnable is never scheduled.
                    Handler().postDelayed(PayLaterPaymentRunnable(activity, 0), 1500L)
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

            18 -> {
                val dialog = Dialog(activity)
                val attributes = c.c(
                    -1,
                    -2,
                    dialog,
                    c.b(0, R.layout.dialog_add_instructions, dialog, dialog.window)
                )
                attributes.windowAnimations = R.style.BottomSheetDialogAnimation
                dialog.setCancelable(false)

                val close = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)
                val save = dialog.findViewById<AppCompatTextView>(R.id.save)
                val textField = dialog.findViewById<TextInputEditText>(R.id.Instructions)

                close.setOnClickListener(DortarixDialogDismissListener(dialog, 10))
                // Save hands the text field to BookingDialogClickListener with id 1, which takes
                // its else branch and sends the text as the appointment instruction.
                save.setOnClickListener(
                    BookingDialogClickListener(
                        textField,
                        activity,
                        dialog,
                        1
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
            }

            19 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        AppDetails::class.java
                    ).putExtra("App_Content", "why_belnerix")
                )
                activity.overridePendingTransition(0, 0)
            }

            20 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        AppDetails::class.java
                    ).putExtra("App_Content", "safety_measures")
                )
                activity.overridePendingTransition(0, 0)
            }

            // Id 21 leaves the reload to the activity's refreshOrders.
            21 -> activity.refreshOrders()

            else -> {
                // Every other id, including negatives and values above 21, opens the executive
                // call dialog. It is built like the support dialog of id 8 but skips the network
                // and login checks and uses dismiss id 14.
                val dialog = Dialog(activity)
                val attributes = c.c(
                    -1,
                    -2,
                    dialog,
                    c.b(0, R.layout.dialog_call, dialog, dialog.window)
                )
                attributes.windowAnimations = R.style.BottomSheetDialogAnimation
                dialog.setCancelable(false)

                val txtTitle = dialog.findViewById<AppCompatTextView>(R.id.title)
                val txtDescription = dialog.findViewById<AppCompatTextView>(R.id.description)
                val closeDialog = dialog.findViewById<LinearLayout>(R.id.closeDialog)
                val requestBtn = dialog.findViewById<LinearLayout>(R.id.callButton)
                val supportImage = dialog.findViewById<GifImageView>(R.id.supportImage)
                val loadingImage = dialog.findViewById<GifImageView>(R.id.loadingImage)

                txtTitle.text = "Call Executive"
                txtDescription.text = "Do you want to connect our executive"

                closeDialog.visibility = View.VISIBLE
                requestBtn.visibility = View.VISIBLE
                supportImage.visibility = View.VISIBLE
                loadingImage.visibility = View.GONE

                closeDialog.setOnClickListener(DortarixDialogDismissListener(dialog, 14))
                requestBtn.setOnClickListener(
                    RequestCallClickListener(
                        1,
                        dialog,
                        closeDialog,
                        requestBtn,
                        txtTitle,
                        txtDescription,
                        activity,
                        supportImage,
                        loadingImage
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
            }
        }
    }
}

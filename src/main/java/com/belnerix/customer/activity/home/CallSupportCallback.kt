/*
 * Handles the reply to a support-call request made from a dialog shown over HomeMainScreen, and
 * switches that dialog's views to match the outcome. On any response, a value read from the call
 * and response under "authorization" is saved in screen.appPreferences under "USERTOKEN" before
 * success is checked. A successful response puts the dialog into a waiting state and schedules a
 * DismissDialogRunnable for it five seconds later. An unsuccessful response or a transport failure
 * dismisses the dialog and shows the unable_to_make_call toast. The mode only changes the number
 * handed to DismissDialogRunnable.
 */
package com.belnerix.customer.activity.home

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.checkout.DismissDialogRunnable
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Mode 0 has its own branch and every other value, negative or unknown, shares the else branch, so
 * any non-zero mode behaves the same.
 */
class CallSupportCallback(
    val mode: Int,
    val dialog: Dialog,
    val close_dialog: LinearLayout,
    val call_button: LinearLayout,
    val call_message: AppCompatTextView,
    val call_call: AppCompatTextView,
    val screen: HomeMainScreen,
    val supportImage: GifImageView,
    val loadingImage: GifImageView
) : Callback<Any> {
    /**
     * The token step runs before the success check, so the stored token is refreshed even when the
     * reply itself is an error.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (mode) {
            0 -> {
                // Store a refreshed token from the authorization header
                val fetchStatStat: String? = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                // The null and empty checks both have to pass, so an absent or empty result leaves
                // the stored USERTOKEN untouched.
                if (fetchStatStat != null && fetchStatStat != "") ch.qos.logback.core.subst.c.l(
                    screen.appPreferences,
                    fetchStatStat,
                    "USERTOKEN"
                )
                if (response.isSuccessful) {
                    call_message.text = "Please wait ..."
                    call_call.text = screen.getString(R.string.please_wait_our_support_team_will_call_you_back_soon)
                    // Hiding the close and call controls while the wait text shows means a second
                    // request cannot be started from this dialog.
                    close_dialog.visibility = View.GONE
                    call_button.visibility = View.GONE
                    supportImage.visibility = View.VISIBLE
                    // updateVisibility hides the loading image, and the object it returns posts
                    // DismissDialogRunnable with code 4 after 5000 ms; the non-zero branch passes
                    // 5 instead.
                    CheckoutUtils.updateVisibility(loadingImage, View.GONE).postDelayed(
                        DismissDialogRunnable(
                            dialog,
                            4
                        ), 5000L
                    )
                } else {
                    // Dismissing only when isShowing skips a dialog that the user has already
                    // closed, and the error toast still appears.
                    if (dialog.isShowing) dialog.dismiss()
                    CheckoutUtils.showErrorToast(
                        screen, R.string.unable_to_make_call,
                        "getString(...)",
                        Toast(screen),
                        screen
                    )
                }
            }

            else -> {
                // Store a refreshed token from the authorization header
                val fetchStatStat: String? = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (fetchStatStat != null && fetchStatStat != "") ch.qos.logback.core.subst.c.l(
                    screen.appPreferences,
                    fetchStatStat,
                    "USERTOKEN"
                )
                if (response.isSuccessful) {
                    call_message.text = "Please wait ..."
                    call_call.text = screen.getString(R.string.please_wait_our_support_team_will_call_you_back_soon)
                    close_dialog.visibility = View.GONE
                    call_button.visibility = View.GONE
                    supportImage.visibility = View.VISIBLE
                    CheckoutUtils.updateVisibility(loadingImage, View.GONE).postDelayed(
                        DismissDialogRunnable(
                            dialog,
                            5
                        ), 5000L
                    )
                } else {
                    if (dialog.isShowing) dialog.dismiss()
                    CheckoutUtils.showErrorToast(
                        screen, R.string.unable_to_make_call,
                        "getString(...)",
                        Toast(screen),
                        screen
                    )
                }
            }
        }
    }

    /**
     * Retrofit calls this when no response arrives, for example on a network error, so no token is
     * stored on this path; both branches dismiss the dialog and show the same toast.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {

        when (mode) {
            0 -> {
                if (dialog.isShowing) dialog.dismiss()
                CheckoutUtils.showErrorToast(
                    screen, R.string.unable_to_make_call,
                    "getString(...)",
                    Toast(screen),
                    screen
                )
            }

            else -> {
                if (dialog.isShowing) dialog.dismiss()
                CheckoutUtils.showErrorToast(
                    screen, R.string.unable_to_make_call,
                    "getString(...)",
                    Toast(screen),
                    screen
                )
            }
        }
    }
}

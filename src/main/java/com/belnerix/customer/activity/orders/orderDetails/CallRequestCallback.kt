/*
 * Handles the server's reply to a call-back request made from the booking details screen, driving
 * a dialog the caller has already built and shown. On a successful response it replaces the
 * dialog's two option layouts with a waiting message and the phone animation, hides the accept
 * animation and schedules the dialog's dismissal five seconds later. On a failed call or an
 * unsuccessful status it closes the dialog and shows an "unable to make call" toast. `kind` picks
 * only the wording of the waiting message and the number passed to `DismissDialogRunnable`.
 */
package com.belnerix.customer.activity.orders.orderDetails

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
 * Every view passed in must belong to `dialog`. `kind` 0 selects the executive message and 19; any
 * other value selects the support-team message and 21.
 */
class CallRequestCallback(
    val kind: Int,
    val dialog: Dialog,
    val firstLayout: LinearLayout,
    val secondLayout: LinearLayout,
    val heading: AppCompatTextView,
    val subHeading: AppCompatTextView,
    val activity: BookingDetailsActivity,
    val phoneGif: GifImageView,
    val acceptGif: GifImageView
) : Callback<Any?>
{
    /**
     * Runs when no response arrived. Kind 0 and every other kind act the same here.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when(kind)
        {
            0 ->
            {
                // The `isShowing` check keeps an already-closed dialog from being dismissed a
                // second time.
                if (dialog.isShowing) dialog.dismiss()
                CheckoutUtils.showStringToast(activity, R.string.unable_to_make_call, "getString(...)", Toast(activity), activity)
            }
            else ->
            {
                if (dialog.isShowing) dialog.dismiss()
                CheckoutUtils.showStringToast(activity, R.string.unable_to_make_call, "getString(...)", Toast(activity), activity)
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

        when(kind)
        {
            0 ->
            {
                // When `c.g` returns a non-null, non-empty value, that value goes to `c.l`
                // together with the preferences and the "USERTOKEN" key. This happens before the
                // status check, so error responses go through it as well.
                val hToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (hToken != null && hToken != "") ch.qos.logback.core.subst.c.l(activity.appPreferences, hToken, "USERTOKEN")
                if (response.isSuccessful) {
                    heading.text = "Please wait ..."
                    val message = activity.getString(R.string.please_wait_our_executive_will_call_you_back_soon)
                    subHeading.text = message
                    // Both option layouts are hidden so that only the heading, the message and the
                    // phone animation stay visible.
                    firstLayout.visibility = View.GONE
                    secondLayout.visibility = View.GONE
                    phoneGif.visibility = View.VISIBLE
                    // `DismissDialogRunnable` is posted to run 5000 ms later, so the waiting
                    // message stays on screen for about five seconds before the dialog closes.
                    CheckoutUtils.applyVisibility(acceptGif, View.GONE).postDelayed(DismissDialogRunnable(dialog, 19), 5000L)
                } else {
                    // A reply with an error status is treated like a network failure.
                    if (dialog.isShowing) dialog.dismiss()
                    CheckoutUtils.showStringToast(activity, R.string.unable_to_make_call, "getString(...)", Toast(activity), activity)
                }
            }
            else ->
            {
                // Same token step as kind 0.
                val hToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (hToken != null && hToken != "") ch.qos.logback.core.subst.c.l(activity.appPreferences, hToken, "USERTOKEN")
                if (response.isSuccessful) {
                    heading.text = "Please wait ..."
                    val message = activity.getString(R.string.please_wait_our_support_team_will_call_you_back_soon)
                    subHeading.text = message
                    firstLayout.visibility = View.GONE
                    secondLayout.visibility = View.GONE
                    phoneGif.visibility = View.VISIBLE
                    // Same five-second delay as kind 0, but `DismissDialogRunnable` is given 21
                    // instead of 19.
                    CheckoutUtils.applyVisibility(acceptGif, View.GONE).postDelayed(DismissDialogRunnable(dialog, 21), 5000L)
                } else {
                    if (dialog.isShowing) dialog.dismiss()
                    CheckoutUtils.showStringToast(activity, R.string.unable_to_make_call, "getString(...)", Toast(activity), activity)
                }
            }
        }
    }
}

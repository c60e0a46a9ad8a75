package com.bumptech.glide.manager

import androidx.appcompat.app.AppCompatActivity
import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.checkout.PaymentStatusRunnable
import com.belnerix.customer.activity.webview.WebviewTask
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentDetails
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateOutput
import com.belnerix.customer.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The reply to a payment status update. mode names the screen that sent it: 2 CheckoutActivity,
 * 3 PaymentMoreOptions, 4 DortaRixCheckoutActivity and 7 PaymentWebview go on to the payment
 * status screen (PaymentStatusRunnable), 5 MembershipPayWebview and 6 PayLaterWebview to the
 * booking details (WebviewTask). The cart is cleared when the payment went through and the server
 * took the update.
 */
class PaymentStatusUpdateCallback(val mode: Int, val activity: AppCompatActivity, val appointmentId: Int?, val status: Boolean) :
    Callback<PaymentStatusUpdateOutput> {

    override fun onResponse(call: Call<PaymentStatusUpdateOutput>, response: Response<PaymentStatusUpdateOutput>) {
        val token = c.g(call, "call", response, "response", "authorization")
        if (token != null && token != "") {
            c.l(AppPreferences(activity), token, "USERTOKEN")
        }
        val success = status && response.isSuccessful
        val next = when (mode) {
            5, 6 -> WebviewTask(success, activity, appointmentId, mode - 5)
            else -> PaymentStatusRunnable(
                success, activity, appointmentId,
                response.body()?.paymentDetails ?: PaymentDetails(), mode - 2
            )
        }
        activity.runOnUiThread(next)
    }

    override fun onFailure(call: Call<PaymentStatusUpdateOutput>, t: Throwable) {
        t.printStackTrace()
        val next = when (mode) {
            5, 6 -> WebviewTask(false, activity, appointmentId, mode - 5)
            else -> PaymentStatusRunnable(false, activity, appointmentId, PaymentDetails(), mode - 2)
        }
        activity.runOnUiThread(next)
    }
}

/*
 * Takes payment of a booked appointment's balance through a HyperServiceHolder session. onCreate
 * reads paymentMethodId, stores the appointmentID extra as an int under AppointmentIDPayLater and
 * wires the back control. onStart shows the loading layout and creates and initiates the holder
 * once per instance with PaymentEventHandler kind 2. updatePaymentStatus posts the outcome with
 * the stored USERTOKEN. Any reply runs DortarixPaymentResultRunnable kind 2; a network failure
 * instead shows a toast and closes through handlePaymentStatus.
 */
package com.belnerix.customer.activity.dortarix

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateInput
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateOutput
import com.belnerix.customer.service.AppPreferences
import com.facebook.internal.d
import `in`.dortarix.hyperinteg.HyperServiceHolder
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID

/**
 * Pays a booked appointment's balance later through the DortaRix SDK (extras appointmentID and
 * paymentMethodId). PaymentEventHandler's pay-later flow reports the SDK's result through
 * updatePaymentStatus; back asks first, and PayLaterDismissListener leaves.
 */
class DortarixPayLaterActivity : AppCompatActivity() {
    lateinit var activityDortarixCheckoutScreenBinding: d
    var hyperServiceHolder: HyperServiceHolder? = null
    var preferences: AppPreferences? = null
    var paymentMethodId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityDortarixCheckoutScreenBinding = d.o(layoutInflater)
        setContentView(activityDortarixCheckoutScreenBinding.b_2 as View)
        preferences = AppPreferences(this)
        // A missing extra gives NO_ID, which is 0.
        paymentMethodId = intent.getIntExtra("paymentMethodId", NO_ID)
        // appointmentID arrives as a string. A missing or non-numeric value, for example "A12", is
        // stored as NO_ID (0), and so is any number outside the Int range.
        preferences!!.setInt("AppointmentIDPayLater", intent.getStringExtra("appointmentID")?.toIntOrNull() ?: NO_ID)
        (activityDortarixCheckoutScreenBinding.c_2 as AppCompatImageView).setOnClickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, before the null check, so the loading layout comes back after
        // each return to the screen.
        activityDortarixCheckoutScreenBinding.rootLayout.visibility = View.VISIBLE
        // Only the first start creates and initiates the holder; later starts keep the session
        // that already exists.
        if (hyperServiceHolder != null) return
        hyperServiceHolder = HyperServiceHolder(this)
        val initiate = JSONObject()
        initiate.put("requestId", "" + UUID.randomUUID())
        initiate.put("service", "in.dortarix.hyperpay")
        initiate.put("payload", JSONObject().put("action", "initiate").put("merchantId", "YOUR_MERCHANT_ID"))
        hyperServiceHolder!!.initiate(initiate)
        // Kind 2 selects the pay-later handling in PaymentEventHandler, as kind 1 does for
        // membership.
        hyperServiceHolder!!.setCallback(PaymentEventHandler(this, 2))
    }

    override fun onBackPressed() {
        // The session sees the back press first; the dialog is shown whatever the session does
        // with it.
        hyperServiceHolder?.onBackPressed()
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_ques_screen)
        // Not cancelable, so the dialog closes only through abort or proceed.
        dialog.setCancelable(false)
        dialog.findViewById<AppCompatTextView>(R.id.question1).text =
            "Payment Under Process. If you click back it will get aborted"
        val abort = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
        abort.text = "Abort"
        abort.setOnClickListener(PayLaterDismissListener(dialog, this, 0))
        val proceed = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
        proceed.text = "Proceed Payment"
        // Proceed only closes the dialog; the payment session and the screen stay as they are.
        proceed.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        const val NO_ID = 0

        /** After the payment's outcome is sent and the cart cleared: the loader goes, the screen closes. */
        @JvmStatic
        fun handlePaymentStatus(activity: DortarixPayLaterActivity) {
            // Hides the loader before finishing so nothing stays shown while the activity closes.
            activity.activityDortarixCheckoutScreenBinding.rootLayout.visibility = View.GONE
            activity.finish()
        }

        /** Tells the server how the pay-later payment ended; the reply runs the pay-later step of m. */
        @JvmStatic
        fun updatePaymentStatus(activity: DortarixPayLaterActivity, appointmentId: Int?, status: Boolean, message: String) {
            // Only appointmentId, status, paymentMethodId and payment_message are set here; every
            // other field keeps the value PaymentStatusUpdateInput starts with.
            val input = PaymentStatusUpdateInput()
            input.appointmentId = appointmentId
            input.status = status
            input.paymentMethodId = activity.paymentMethodId
            input.payment_message = message
            // preferences must be set by onCreate, or the !! throws; unlike the membership flow,
            // no try catches it here.
            ApiUtils.getApiService().updateUserPaylaterPayment(activity.preferences!!.getStr("USERTOKEN").toString(), input)
                .enqueue(object : Callback<PaymentStatusUpdateOutput> {
                    override fun onResponse(call: Call<PaymentStatusUpdateOutput>, response: Response<PaymentStatusUpdateOutput>) {
                        // The payment counts as paid only when the SDK reported success and the
                        // HTTP code is 2xx. For example, status true with a 401 reply goes the
                        // unpaid way. The reply's authorization header is not read.
                        androidx.media3.exoplayer.audio.DortarixPaymentResultRunnable(status && response.isSuccessful, activity, 2).run()
                    }

                    override fun onFailure(call: Call<PaymentStatusUpdateOutput>, t: Throwable) {
                        // A network failure skips the result runnable. The toast tells the user,
                        // and handlePaymentStatus hides the loader and closes the screen.
                        Toast.makeText(activity, "Could not confirm the payment status. Please check your connection.", Toast.LENGTH_LONG).show()
                        handlePaymentStatus(activity)
                    }
                })
        }
    }
}

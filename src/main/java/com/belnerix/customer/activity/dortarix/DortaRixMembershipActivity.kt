/*
 * Takes a membership payment through a HyperServiceHolder session. onCreate reads paymentMethodId
 * and membershipId from the intent and shows the loading layout. onStart creates and initiates one
 * holder per activity instance, with a fresh request id, and registers PaymentEventHandler kind 1.
 * updatePaymentStatus is the reporting path: it fills a PaymentStatusUpdateInput from the
 * activity's ids, posts it with the stored USERTOKEN, keeps any renewed token from the reply's
 * authorization header, and runs DortarixPaymentResultRunnable kind 1 with the combined outcome.
 * Back goes to the session first and then to a non-cancelable question dialog.
 */
package com.belnerix.customer.activity.dortarix

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.DialogDismissListener
import com.belnerix.customer.databinding.ActivityDortarixMembershipBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateInput
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateOutput
import com.belnerix.customer.service.AppPreferences
import `in`.dortarix.hyperinteg.HyperServiceHolder
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID

/**
 * Pays for a membership through the DortaRix SDK (billing: the stand-in answers unpaid). The SDK's
 * events reach PaymentEventHandler 1, which reports the result with updatePaymentStatus; the
 * server's answer then leads to the profile (androidx.media3.exoplayer.audio.DortarixPaymentResultRunnable 1).
 */
class DortaRixMembershipActivity : AppCompatActivity() {
    lateinit var activityDortarixCheckoutScreenBinding: ActivityDortarixMembershipBinding
    var hyperServiceHolder: HyperServiceHolder? = null
    var preferences: AppPreferences? = null
    /**
     * Read from the intent in onCreate, where a missing extra gives 0; it is sent as
     * paymentMethodId in the status update.
     */
    var paymentMethodId: Int = 0
    /**
     * Read from the intent in onCreate, where a missing extra gives 0; it is sent as membership_id
     * in every status update.
     */
    var membershipId: Int = 0

    companion object {
        const val NO_ID = 0

        @JvmStatic
        fun updatePaymentStatus(activity: DortaRixMembershipActivity, appointmentId: Int?, status: Boolean, message: String?) {
            // Any exception while building or enqueuing the request lands in the catch below: no
            // report is sent and the loading layout hides.
            try {
                val input = PaymentStatusUpdateInput()
                input.appointmentId = appointmentId
                input.membership_id = activity.membershipId
                input.status = status
                input.paymentMethodId = activity.paymentMethodId
                input.payment_message = message
                // The merchant and transaction fields are sent as empty strings. The data comes
                // from status, message, appointmentId and the two ids taken from the intent.
                input.merchant_id = ""
                input.merchant_transaction_id = ""
                input.transaction_id = ""
                // preferences must already be set by onCreate; otherwise the !! throws and the
                // catch hides the layout.
                ApiUtils.getApiService().updateMembershipPayment(activity.preferences!!.getStr("USERTOKEN").toString(), input)
                    .enqueue(object : Callback<PaymentStatusUpdateOutput> {
                        override fun onResponse(call: Call<PaymentStatusUpdateOutput>, response: Response<PaymentStatusUpdateOutput>) {
                            val token = response.headers()["authorization"]
                            // Only a present, non-empty authorization header replaces USERTOKEN,
                            // so later calls use the renewed token; a missing header leaves the
                            // old token in place.
                            if (token != null && token != "") activity.preferences!!.setStr("USERTOKEN", token)
                            // The payment counts as paid only when the SDK reported success and
                            // the HTTP code is 2xx. For example, status true with a 500 reply is
                            // passed as false.
                            androidx.media3.exoplayer.audio.DortarixPaymentResultRunnable(status && response.isSuccessful, activity, 1).run()
                        }

                        override fun onFailure(call: Call<PaymentStatusUpdateOutput>, t: Throwable) {
                            // A network failure is passed on as unpaid, whatever the SDK reported.
                            androidx.media3.exoplayer.audio.DortarixPaymentResultRunnable(false, activity, 1).run()
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                // Hides the loader so the screen does not stay on a spinner when the request could
                // not be made.
                activity.activityDortarixCheckoutScreenBinding.rootLayout.visibility = View.GONE
            }
        }

        /** Forgets the booking choices kept for the checkout. */
        @JvmStatic
        fun clearSavedBookingPrefs(activity: DortaRixMembershipActivity) {
            activity.preferences!!.setStr("savedInstructions", "")
            activity.preferences!!.setStr("timeSlotDate", "")
            activity.preferences!!.setStr("timeSlotId", "")
            activity.preferences!!.setStr("timeSlotName", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityDortarixCheckoutScreenBinding = ActivityDortarixMembershipBinding.inflate(layoutInflater)
        setContentView(activityDortarixCheckoutScreenBinding.root)
        preferences = AppPreferences(this)
        // The extras are read before onStart, so they are in place before any payment event can
        // call updatePaymentStatus.
        paymentMethodId = intent.getIntExtra("paymentMethodId", 0)
        membershipId = intent.getIntExtra("membershipId", 0)
        activityDortarixCheckoutScreenBinding.rootLayout.visibility = View.VISIBLE
        activityDortarixCheckoutScreenBinding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every return to this screen. The null check keeps the first
        // holder, so the session is created and initiated only once per activity instance.
        if (hyperServiceHolder != null) return
        hyperServiceHolder = HyperServiceHolder(this)
        val payload = JSONObject()
        try {
            payload.put("action", "initiate")
            payload.put("environment", "production")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val initiate = JSONObject()
        // A new random UUID gives each initiate call its own requestId.
        initiate.put("requestId", "" + UUID.randomUUID())
        initiate.put("service", "in.dortarix.hyperpay")
        initiate.put("payload", payload)
        hyperServiceHolder!!.initiate(initiate)
        hyperServiceHolder!!.setCallback(PaymentEventHandler(this, 1))
    }

    override fun onBackPressed() {
        // The session sees the back press first; the question dialog is shown whatever the session
        // does with it.
        hyperServiceHolder?.onBackPressed()
        val dialog = Dialog(this)
        ch.qos.logback.core.subst.c.c(-1, -2, dialog,
            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window))!!.windowAnimations = R.style.BottomSheetDialogAnimation
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false)
        dialog.findViewById<AppCompatTextView>(R.id.question1)!!.text = "Payment Under Process. If you click back it will get aborted"
        val abort = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
        val proceed = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
        abort.text = "Abort"
        proceed.text = "Proceed Payment"
        // Abort goes to MembershipDismissListener with source 0; proceed goes to
        // DialogDismissListener with kind 25.
        abort.setOnClickListener(MembershipDismissListener(dialog, this, 0))
        proceed.setOnClickListener(DialogDismissListener(dialog, 25))
        // A failure to show the dialog is only logged, and the back press then has no further
        // effect.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

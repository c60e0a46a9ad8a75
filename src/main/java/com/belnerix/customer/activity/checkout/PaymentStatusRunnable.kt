/*
 * Leaves a payment screen for PaymentStatusActivity, carrying the booking's details. When
 * notifyServer is set, each branch first enqueues a deleteCart call with the stored user token,
 * and each activity type supplies its own callback. All four branches put the same nine extras,
 * each converted with toString. Because appointmentId is Int?, a missing id arrives as the string
 * "null" rather than being absent. Only the CheckoutActivity branch touches a dialog, a view and
 * the transition animation.
 */
package com.belnerix.customer.activity.checkout

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity
import com.belnerix.customer.activity.user.profile.CallbackDispatcher2
import com.belnerix.customer.activity.webview.PaymentWebview
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentDetails
import com.google.android.gms.auth.api.signin.internal.i

/**
 * Leaves a payment screen for PaymentStatusActivity. The mode decides which type the activity is
 * cast to: 0 CheckoutActivity, 1 PaymentMoreOptions, 2 DortaRixCheckoutActivity, anything else
 * PaymentWebview. A mismatch between mode and activity throws ClassCastException inside run().
 */
class PaymentStatusRunnable(
    val notifyServer: Boolean,
    val activity: AppCompatActivity,
    val appointmentId: Int?,
    val paymentDetails: PaymentDetails,
    val mode: Int
) : Runnable {

    /**
     * Shortcut for CheckoutActivity callers. Mode is fixed to 0, so the cast in run() always
     * matches the argument's type. The parameter order differs from the primary constructor.
     */
    constructor(
        activity: CheckoutActivity,
        notifyServer: Boolean,
        appointmentId: Int?,
        paymentDetails: PaymentDetails
    ) : this(notifyServer, activity as AppCompatActivity, appointmentId, paymentDetails, 0)


    /**
     * Each branch casts activity to the type its mode names before using it. The mode therefore
     * has to agree with the activity passed in, or the cast throws before anything else runs.
     */
    override fun run() {
        when (mode) {
            0 -> {
                // CheckoutActivity
                val act = activity as CheckoutActivity
                // The dialog is read into a local so the null and isShowing checks happen once. It
                // is dismissed before the activity finishes, so it is not left attached to a
                // finishing window. This dismissal and the visibility change below must run on the
                // UI thread.
                val orderProcessingDialog = act.orderProcessingDialog
                if (orderProcessingDialog != null && orderProcessingDialog.isShowing) {
                    act.orderProcessingDialog!!.dismiss()
                }
                // The cart delete is fire-and-forget. The status screen starts without waiting for
                // the response, so the callback may run after this activity has finished.
                if (notifyServer) {
                    val api = ApiUtils.getApiService()
                    api.deleteCart(act.preferences!!.getStr("USERTOKEN").toString())
                        .enqueue(CheckoutResponseCallback(act, 2))
                }
                act.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                // Every extra is a string: numbers, dates and the status are all converted with
                // toString before being put.
                act.startActivity(
                    Intent(act, PaymentStatusActivity::class.java)
                        .putExtra("appointmentId", appointmentId.toString())
                        .putExtra("patientName", paymentDetails.patientName.toString())
                        .putExtra("bookingId", paymentDetails.bookingId.toString())
                        .putExtra("appointmentDate", paymentDetails.appointmentDate.toString())
                        .putExtra("billValue", paymentDetails.billValue.toString())
                        .putExtra("paymentMethod", paymentDetails.paymentMethodName.toString())
                        .putExtra("paymentMethodKey", paymentDetails.paymentMethodKey.toString())
                        .putExtra("transactionDate", paymentDetails.transactionDate.toString())
                        .putExtra("status", paymentDetails.status.toString())
                )
                // Only this branch suppresses the transition animation; the other three finish
                // with the default one.
                act.finish()
                act.overridePendingTransition(0, 0)
            }
            1 -> {
                // PaymentMoreOptions
                val act = activity as PaymentMoreOptions
                // Same sequence as mode 0, without the dialog or the summary view. The delete
                // response goes to i(act, 13).
                if (notifyServer) {
                    val api = ApiUtils.getApiService()
                    api.deleteCart(act.preferences!!.getStr("USERTOKEN").toString())
                        .enqueue(i(act, 13))
                }
                act.startActivity(
                    Intent(act, PaymentStatusActivity::class.java)
                        .putExtra("appointmentId", appointmentId.toString())
                        .putExtra("patientName", paymentDetails.patientName.toString())
                        .putExtra("bookingId", paymentDetails.bookingId.toString())
                        .putExtra("appointmentDate", paymentDetails.appointmentDate.toString())
                        .putExtra("billValue", paymentDetails.billValue.toString())
                        .putExtra("paymentMethod", paymentDetails.paymentMethodName.toString())
                        .putExtra("paymentMethodKey", paymentDetails.paymentMethodKey.toString())
                        .putExtra("transactionDate", paymentDetails.transactionDate.toString())
                        .putExtra("status", paymentDetails.status.toString())
                )
                // Finishing right after startActivity removes this screen, so going back from the
                // status screen skips it.
                act.finish()
            }
            2 -> {
                // DortaRixCheckoutActivity
                val act = activity as DortaRixCheckoutActivity
                // Same sequence for DortaRixCheckoutActivity, with its delete response passed to
                // i(act, 22).
                if (notifyServer) {
                    val api = ApiUtils.getApiService()
                    api.deleteCart(act.preferences!!.getStr("USERTOKEN").toString())
                        .enqueue(i(act, 22))
                }
                act.startActivity(
                    Intent(act, PaymentStatusActivity::class.java)
                        .putExtra("appointmentId", appointmentId.toString())
                        .putExtra("patientName", paymentDetails.patientName.toString())
                        .putExtra("bookingId", paymentDetails.bookingId.toString())
                        .putExtra("appointmentDate", paymentDetails.appointmentDate.toString())
                        .putExtra("billValue", paymentDetails.billValue.toString())
                        .putExtra("paymentMethod", paymentDetails.paymentMethodName.toString())
                        .putExtra("paymentMethodKey", paymentDetails.paymentMethodKey.toString())
                        .putExtra("transactionDate", paymentDetails.transactionDate.toString())
                        .putExtra("status", paymentDetails.status.toString())
                )
                act.finish()
            }
            else -> {
                // PaymentWebview
                val act = activity as PaymentWebview
                // Any mode outside 0 to 2 lands here. The activity must therefore be a
                // PaymentWebview, or the cast above has already thrown. Its delete response goes
                // to CallbackDispatcher2 with 3.
                if (notifyServer) {
                    val api = ApiUtils.getApiService()
                    api.deleteCart(act.preferences!!.getStr("USERTOKEN").toString())
                        .enqueue(CallbackDispatcher2(act, 3))
                }
                act.startActivity(
                    Intent(act, PaymentStatusActivity::class.java)
                        .putExtra("appointmentId", appointmentId.toString())
                        .putExtra("patientName", paymentDetails.patientName.toString())
                        .putExtra("bookingId", paymentDetails.bookingId.toString())
                        .putExtra("appointmentDate", paymentDetails.appointmentDate.toString())
                        .putExtra("billValue", paymentDetails.billValue.toString())
                        .putExtra("paymentMethod", paymentDetails.paymentMethodName.toString())
                        .putExtra("paymentMethodKey", paymentDetails.paymentMethodKey.toString())
                        .putExtra("transactionDate", paymentDetails.transactionDate.toString())
                        .putExtra("status", paymentDetails.status.toString())
                )
                act.finish()
            }
        }
    }
}

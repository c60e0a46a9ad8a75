/*
 * Runs one of two payment steps for the booking details activity, chosen by the action passed in.
 * Mode 0 builds an online payment order for a pay-later appointment. It derives a merchant
 * transaction reference from the activity's prefix and the current time, stores that reference and
 * the appointment id in the activity's preferences, and then queues the order request with the
 * stored user token. Any other mode opens the checkout screen and finishes the booking details
 * screen.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.content.Intent

import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput
import com.belnerix.customer.model.paymentModel.DeviceContext
import com.belnerix.customer.model.paymentModel.PaymentInstrument

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Mode 0 creates an online payment order for a pay-later appointment; any other mode opens the checkout.
 */
class PayLaterPaymentRunnable(
    private val activity: BookingDetailsActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // appointmentId must be non-null and numeric. The !! throws NullPointerException
                // and toInt throws NumberFormatException, and both sit outside the try, so neither
                // is caught here.
                val id = activity.appointmentId!!.toInt()
                val amt = activity.amount
                val refNo = activity.referencePrefix.toString()

                try {
                    val input = CreateOrderPhonePeInput()
                    val deviceContext = DeviceContext()
                    deviceContext.deviceOS = "ANDROID"
                    val paymentInstrument = PaymentInstrument()
                    paymentInstrument.type = "PAY_PAGE"

                    // The amount is sent in hundredths of the currency unit, so an amount of 250
                    // is sent as 25000.
                    input.amount = (amt * 100)
                    input.redirectUrl = "https://api.belnerix.com/api/checkPaymentStatus"
                    input.callbackUrl = "https://api.medvia.example/api/user/callbackPaymentStatus"
                    input.redirectMode = "REDIRECT"
                    val cal = Calendar.getInstance()
                    val tstDate = cal.time
                    val sdt: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

                    // The reference is the prefix followed by 14 digits (yyyyMMddHHmmss, US
                    // locale). Two calls within the same second produce the same reference.
                    val referenceId = refNo + sdt.format(tstDate)
                    // Both values are stored under pay-later keys before the request is sent.
                    // merchantTransactionId below is read back from the same key, so it equals
                    // referenceId.
                    activity.preferences!!.setStr("AppointmentREFERENCEIDPayLater", referenceId)
                    activity.preferences!!.setInt("AppointmentIDPayLater", id)
                    input.type = "online_payment"
                    // A non-numeric payment method id throws inside the try, so the error is
                    // printed and no request is sent.
                    input.payment_method_id = activity.paymentMethodId.toInt()
                    input.merchantTransactionId = activity.preferences!!.getStr("AppointmentREFERENCEIDPayLater")
                    input.deviceContext = deviceContext
                    input.paymentInstrument = paymentInstrument

                    ApiUtils.getApiService().createOnlinePayment("${activity.preferences!!.getStr("USERTOKEN")}", input).enqueue(
                        com.airbnb.lottie.network.d(activity, 27)
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            else -> {
                activity.startActivity(
                    Intent(activity, CheckoutActivity::class.java)
                        .putExtra("activity", "CouponActivity")
                )
                // Finishing removes the booking details screen from the back stack, and the zero
                // animation resources make the switch happen without a transition.
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}

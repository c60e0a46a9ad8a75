/*
 * Runs a checkout screen that takes an order from the launching intent and pays it through a
 * gateway SDK holder and the gateway's REST API. onCreate reads the order id, payment method and
 * amount and shows the view cast from d_2. onStart then initiates the SDK holder, registers its
 * event handler and posts a payment session for the order, doing this once per activity instance.
 * The gateway calls and the backend status update are queued on background threads and finish in
 * callback objects, so the companion helpers take the activity as a parameter and read its
 * orderId, paymentMethodId and preferences. onBackPressed asks the user before leaving a payment
 * in progress.
 */
package com.belnerix.customer.activity.dortarix

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.ui.g
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.DialogDismissListener
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateInput
import com.belnerix.customer.service.AppPreferences
import com.bumptech.glide.manager.PaymentStatusUpdateCallback
import com.facebook.internal.d
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import `in`.dortarix.hyperinteg.HyperServiceHolder
import java.util.Base64
import java.util.Locale
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen")
class DortaRixCheckoutActivity : AppCompatActivity() {
    lateinit var activityDortarixCheckoutScreenBinding: d
    var hyperServiceHolder: HyperServiceHolder? = null
    var sdkPayload : JSONObject? = null
    var preferences: AppPreferences? = null
    var amount = 1
    var paymentMethodId: Int = 0
    var orderId: String = ""
    companion object {
        const val DEFAULT_FLAG = 0
        /** Points the payment gateway's API at another host, such as the stand-in on this machine. */
        const val GATEWAY_URL_PROPERTY = "dortarix.api.url"
        /**
         * The property is read on every access, so a system property set at runtime takes effect
         * on the next request; with the property unset, the built-in host is used. The value ends
         * in a slash, so paths are joined by plain concatenation: orderId "A1" gives the host
         * followed by "orders/A1".
         */
        val gatewayUrl: String get() = System.getProperty(GATEWAY_URL_PROPERTY, "https://api.dortarix.in/")!!

        @JvmStatic
        fun showCustomToast(mContext: DortaRixCheckoutActivity, toast: Toast, message: String, context: Activity) {
            // Inflate the layout using the LayoutInflater
            val layoutInflater = context.layoutInflater
            val layout: View = layoutInflater.inflate(
                R.layout.custom_toast,
                context.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )
            // Set the message in the TextView
            val textView = layout.findViewById<AppCompatTextView>(R.id.text)
            textView.text = message

            // Position the toast at the bottom of the screen
            toast.setGravity(Gravity.BOTTOM, 0, 250) // Adjust the Y offset as needed

            // Show the toast
            ch.qos.logback.core.subst.c.i(toast, DEFAULT_FLAG, layout)
        }

        /**
         * Shows the view cast from d_2 and sends a GET for the current orderId with the dated
         * version header; nothing is returned here, because the response reaches the callback
         * object passed to enqueue.
         */
        @JvmStatic
        fun fetchOrderStatus(mContext: DortaRixCheckoutActivity) {
            (mContext.activityDortarixCheckoutScreenBinding.d_2 as RelativeLayout).visibility = View.VISIBLE
            // The same Authorization value is built on every API level: API 26 and up have
            // java.util.Base64, and older ones use android.util.Base64, where NO_WRAP keeps the
            // output on one line because a line break inside a header value makes the header
            // invalid.
            val baseEncoding = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                "Basic " + Base64.getEncoder()
                    .encodeToString("YOUR_DORTARIX_API_KEY".toByteArray())
            } else {
                "Basic " + android.util.Base64.encodeToString("YOUR_DORTARIX_API_KEY".toByteArray(), android.util.Base64.NO_WRAP)
            }
            val request: Request = Request.Builder()
                .url(gatewayUrl + "orders/" +mContext.orderId)
                .method("GET", null)
                .addHeader("version", "2023-06-30")
                .addHeader("x-merchantid", "YOUR_MERCHANT_ID")
                .addHeader("Authorization", baseEncoding)
                .addHeader("Content-Type", "application/json")
                .build()
            val client = OkHttpClient()
            // enqueue returns at once; FirebasePerfOkHttpClient wraps the call to record network
            // timing and hands the result to the given callback on OkHttp's thread.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), com.airbnb.lottie.network.c(mContext, 22))
        }

        /**
         * Reports the payment outcome to the app's own backend, not to the gateway: the caller's
         * transaction id is sent as payment_message, the three merchant and transaction fields go
         * out empty, and the payment method comes from the activity.
         */
        @JvmStatic
        fun updatePaymentStatus(
            mContext: DortaRixCheckoutActivity,
            appointmentID: Int?,
            status: Boolean,
            transactionID: String?
        ) {
            // If preferences is still null, the !! below throws, the catch hides the view cast
            // from d_2 again, and no request is sent.
            try {
                val paymentStatusUpdateInput = PaymentStatusUpdateInput()
                paymentStatusUpdateInput.appointmentId = appointmentID
                paymentStatusUpdateInput.status = status
                paymentStatusUpdateInput.paymentMethodId = mContext.paymentMethodId
                paymentStatusUpdateInput.payment_message = transactionID
                paymentStatusUpdateInput.merchant_id = ""
                paymentStatusUpdateInput.merchant_transaction_id = ""
                paymentStatusUpdateInput.transaction_id = ""
                val api = ApiUtils.getApiService()
                val paymentStatusUpdateCall = api.updatePaymentStatus(mContext.preferences!!.getStr("USERTOKEN").toString(), paymentStatusUpdateInput)
                // The call is asynchronous, and the callback is given the appointment id and
                // status along with the activity.
                paymentStatusUpdateCall.enqueue(PaymentStatusUpdateCallback(4, mContext, appointmentID, status))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                (mContext.activityDortarixCheckoutScreenBinding.d_2 as RelativeLayout).visibility = View.GONE
            }
        }

        /**
         * Resets the saved instructions, time slot, coupon and cashback entries: strings become
         * empty and the two coupon ints become DEFAULT_FLAG, 0. It needs preferences to be set,
         * which happens in onCreate.
         */
        @JvmStatic
        fun clearCheckoutPreferences(mContext: DortaRixCheckoutActivity) {
            mContext.preferences!!.setStr("savedInstructions", "")
            mContext.preferences!!.setStr("timeSlotDate", "")
            mContext.preferences!!.setStr("timeSlotId", "")
            mContext.preferences!!.setStr("timeSlotName", "")
            mContext.preferences!!.setInt("Coupon_Applied", DEFAULT_FLAG)
            mContext.preferences!!.setInt("SELECT_COUPON_ID", DEFAULT_FLAG)
            mContext.preferences!!.setStr("SELECT_COUPON", "")
            mContext.preferences!!.setStr("IS_CASHBACK", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout
        activityDortarixCheckoutScreenBinding = d.o(layoutInflater)
        val view: View = activityDortarixCheckoutScreenBinding.b_2 as RelativeLayout
        setContentView(view)
        // preferences is assigned only here, so every companion helper that applies !! to it must
        // run after onCreate.
        preferences = AppPreferences(this)
        (activityDortarixCheckoutScreenBinding.d_2 as RelativeLayout).visibility = View.VISIBLE
        // Both extras are required, because a missing one makes !! throw and onCreate fail; the
        // second assignment wins, so orderId holds the appointmentString extra.
        orderId = intent.getStringExtra("appointmentID")!!
        orderId = intent.getStringExtra("appointmentString")!!
        paymentMethodId = intent.getIntExtra("paymentMethodId", 0)
        // Falls back to the field's current value, 1, when the intent has no orderAmount.
        amount = intent.getIntExtra("orderAmount", amount)
        intent.getIntExtra("membershipId", 0)
        (activityDortarixCheckoutScreenBinding.c_2 as AppCompatImageView).setOnClickListener(
            g(this, 13)
        )
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the activity returns to the foreground; this guard keeps
        // the SDK initiate and the session request to once per activity instance.
        if (hyperServiceHolder != null) return
        hyperServiceHolder = HyperServiceHolder(this)
        val initiateJson = JSONObject()
        val sdkPayLoad = JSONObject()
        try {
            sdkPayLoad.put("action", "initiate")
            sdkPayLoad.put("merchantId", "YOUR_MERCHANT_ID")
            sdkPayLoad.put("clientId", "YOUR_MERCHANT_ID")
            sdkPayLoad.put("customerId","YOUR_CUSTOMER_ID")
            sdkPayLoad.put("environment", "production")
            // A fresh random UUID is made for each initiate, so no two request ids repeat.
            initiateJson.put("requestId", "" + UUID.randomUUID())
            initiateJson.put("service", "in.dortarix.hyperpay")
            initiateJson.put("payload", sdkPayLoad)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sdkPayload = initiateJson
        hyperServiceHolder!!.initiate(sdkPayload)
        hyperServiceHolder!!.setCallback(PaymentEventHandler(this, 0))
        (activityDortarixCheckoutScreenBinding.d_2 as RelativeLayout).visibility = View.VISIBLE
        // Any exception thrown while building or queuing the session request is printed and
        // onStart carries on; failures of the request itself arrive in its callback.
        try {
            createPaymentSession()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The back press is first forwarded to the SDK holder; super is never called, so the activity
     * stays open and the outcome is left to the dialog's buttons.
     */
    override fun onBackPressed() {
        if (hyperServiceHolder != null) {
            hyperServiceHolder!!.onBackPressed()
        }
        val dialog = Dialog(this@DortaRixCheckoutActivity)
        ch.qos.logback.core.subst.c.c(-1, -2,
            dialog, ch.qos.logback.core.subst.c.b(DEFAULT_FLAG, R.layout.dialog_ques_screen,
                dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation
        // The dialog is not cancelable, so back and outside taps do not close it, and the user
        // must press one of the two buttons.
        dialog.setCancelable(false)
        val proceed = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
        val abort = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
        val title = dialog.findViewById<AppCompatTextView>(R.id.question1)
        // With no format arguments, String.format returns the text unchanged.
        val checkedWord = String.format(Locale.getDefault(), "Payment Under Process. If you click back it will get aborted")
        title.text = checkedWord
        abort.setOnClickListener(
            DialogDismissListener(dialog, 21)
        )
        abort.text = "Abort"
        proceed.text = "Proceed Payment"
        proceed.setOnClickListener(
            DialogDismissListener(dialog, 22)
        )
        abort.setOnClickListener(
            ExitDialogClickListener(dialog, this@DortaRixCheckoutActivity, 0)
        )
        // show can throw when the window token is no longer valid, for example once the activity
        // has begun finishing; each catch prints the error instead of letting it crash the screen.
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

    /**
     * Builds the session body from orderId, amount and the saved user fields and POSTs it to the
     * session endpoint; the reply is handled in the callback given to enqueue, so this method
     * returns before the session exists.
     */
    fun createPaymentSession() {
        val json = JSONObject()
        try {
            json.put("order_id", "" +orderId)
            // amount is sent as text: 250 becomes "250".
            json.put("amount", java.lang.String.valueOf(amount))
            json.put("customer_id", java.lang.String.valueOf(preferences!!.getStr("USERID")))
            json.put("customer_email", java.lang.String.valueOf(preferences!!.getStr("USEREMAIL")))
            json.put("customer_phone", java.lang.String.valueOf(preferences!!.getStr("USERMOBILE")))
            json.put("payment_page_client_id", "YOUR_MERCHANT_ID")
            json.put("action", "paymentPage")
            json.put("offer_code", "")
            json.put("first_name", java.lang.String.valueOf(preferences!!.getStr("USERNAME")))
            json.put("last_name", ".")
            // org.json stores this dotted key as one literal name and does not split it into
            // nested objects.
            json.put("metadata.DORTARIX:gateway_reference_id", "YOUR_GATEWAY_REFERENCE_ID")
            json.put("description", "Order Description - " +orderId)
        } catch (e: Exception) {
            // The request is still sent afterwards, carrying whichever fields were added before
            // the failure.
            e.printStackTrace()
        }
        json.toString()
        val client = OkHttpClient()
        val mediaType = "application/json".toMediaType()
        val body = json.toString().toRequestBody(mediaType)
        val baseEncoding = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            "Basic " + Base64.getEncoder()
                .encodeToString("YOUR_DORTARIX_API_KEY".toByteArray())
        } else {
            "Basic " + android.util.Base64.encodeToString("YOUR_DORTARIX_API_KEY".toByteArray(), android.util.Base64.NO_WRAP)
        }
        val request: Request = Request.Builder()
            .url(gatewayUrl + "session")
            .method("POST", body)
            .addHeader("x-merchantid", "YOUR_MERCHANT_ID")
            .addHeader("Authorization", baseEncoding)
            .addHeader("Content-Type", "application/json")
            .build()
        request.toString()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), com.airbnb.lottie.network.d(this, 24))
    }
}

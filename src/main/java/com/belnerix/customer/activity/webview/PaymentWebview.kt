/*
 * Hosts an online payment page in a WebView and keeps the user from leaving it by accident.
 * onCreate reads the page address and payment method from the launching intent, configures the
 * WebView and loads the page. A back press opens a confirmation dialog instead of closing the
 * screen. The companion functions take the screen as their first argument and read its preferences
 * field, so they can run only after onCreate has set it. They query or report the payment status
 * over the API, show a toast, and reset the saved booking choices.
 */
package com.belnerix.customer.activity.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.ui.g
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutChromeClient
import com.belnerix.customer.activity.home.MultiScreenWebViewClient
import com.belnerix.customer.activity.user.profile.CallbackDispatcher
import com.belnerix.customer.activity.user.profile.DialogDismissClickListener
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.WebViewBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateInput
import com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput
import com.belnerix.customer.service.AppPreferences
import com.bumptech.glide.manager.PaymentStatusUpdateCallback
import java.util.Locale

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen")
class PaymentWebview : AppCompatActivity() {

    lateinit var activityWebviewBinding: WebViewBinding
    var url: String?=null
    var openUrl: String?=null
    lateinit var preferences: AppPreferences
    /**
     * Stays null when the intent carries no extras. The non-null assertion in updatePaymentStatus
     * then throws, so the status update is only logged as an error and never sent.
     */
    var paymentMethodId:Int?=null
    companion object {
        /**
         * PaymentCloseListener compares its action with this value; 0 selects the dismiss, finish
         * and reverse slide path.
         */
        const val closeAction: Int = 0

        /**
         * Asks the server for the payment status of the transaction saved under
         * AppointmentREFERENCEID, authorised with the saved USERTOKEN. The reply is handled by
         * CallbackDispatcher with action 3 on this screen.
         */
        fun createPhonePeOrder(webview: PaymentWebview) {
            val createOrderInputCustomer = CreateOrderPhonePeInput()
            createOrderInputCustomer.merchantTransactionId = webview.preferences.getStr("AppointmentREFERENCEID")
            ApiUtils.getApiService().checkOnlinePaymentStatus(
                webview.preferences.getStr("USERTOKEN").toString(),
                createOrderInputCustomer
            ).enqueue(CallbackDispatcher(webview, 3))
        }

        /**
         * Sends the payment outcome to the server. PaymentStatusUpdateCallback receives the response with action 7,
         * appointmentId and status.
         */
        fun updatePaymentStatus(
            webview: PaymentWebview,
            appointmentId: Int?,
            status: Boolean,
            paymentMessage: String?,
            merchantId: String?,
            merchantTransactionId: String?,
            transactionId: String?
        ) {
            // Any exception while building or enqueuing the request is printed and swallowed, so
            // callers get no signal that the update was not sent.
            try {
                val updatePaymentInput = PaymentStatusUpdateInput()
                updatePaymentInput.appointmentId = appointmentId
                updatePaymentInput.status = status
                updatePaymentInput.paymentMethodId = webview.paymentMethodId!!
                updatePaymentInput.payment_message = paymentMessage
                updatePaymentInput.merchant_id = merchantId
                updatePaymentInput.merchant_transaction_id = merchantTransactionId
                updatePaymentInput.transaction_id = transactionId
                ApiUtils.getApiService().updatePaymentStatus(webview.preferences.getStr("USERTOKEN").toString(), updatePaymentInput).enqueue(
                    PaymentStatusUpdateCallback(7, webview,appointmentId,status)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Inflates the custom toast layout and writes the message into its text view. The toast is
         * anchored at the bottom of the screen, 250 pixels above the edge.
         */
        fun showCustomToast(webview: PaymentWebview, toast: Toast, message: String, activity: Activity) {
            val layout = activity.layoutInflater.inflate(
                R.layout.custom_toast,
                activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )
            val text = layout.findViewById<AppCompatTextView>(R.id.text)
            text.text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, Toast.LENGTH_SHORT, layout)
        }

        /**
         * Clears the saved booking choices (instructions, time slot, coupon and cashback) by
         * writing empty strings and zeros, so a later booking does not reuse them.
         */
        fun clearBookingPreferences(webview: PaymentWebview) {
            webview.preferences.setStr("savedInstructions", "")
            webview.preferences.setStr("timeSlotDate", "")
            webview.preferences.setStr("timeSlotId", "")
            webview.preferences.setStr("timeSlotName", "")
            webview.preferences.setInt("Coupon_Applied", 0)
            webview.preferences.setInt("SELECT_COUPON_ID", 0)
            webview.preferences.setStr("SELECT_COUPON", "")
            webview.preferences.setStr("IS_CASHBACK", "")
        }

    }

    /** The payment dispatchers send the outcome through the screen itself. */
    fun updatePaymentStatus(appointmentId: Int?, status: Boolean, paymentMessage: String?, merchantId: String?, merchantTransactionId: String?, transactionId: String?) =
        updatePaymentStatus(this, appointmentId, status, paymentMessage, merchantId, merchantTransactionId, transactionId)

    /**
     * Back does not close this screen, because super is never called. Instead a question dialog
     * asks whether to abort the payment or go on with it.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        run {
            val dialog = Dialog(this)
            ch.qos.logback.core.subst.c.c(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, dialog,
                ch.qos.logback.core.subst.c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
            ).windowAnimations = R.style.BottomSheetDialogAnimation
            // With cancelable off, back presses and outside touches cannot dismiss the dialog, so
            // the user has to pick one of the two buttons.
            dialog.setCancelable(false)
            val yesBtn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
            val noBtn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
            val question1 = dialog.findViewById<AppCompatTextView>(R.id.question1)
            @Suppress("SetTextI18n")
            question1.text = "Payment Under Process. If you click back it will get aborted".capitalize(Locale.getDefault())
            noBtn.setOnClickListener(DialogDismissClickListener(dialog, 12))
            noBtn.text = "Abort"
            yesBtn.text = "Proceed Payment"
            yesBtn.setOnClickListener(DialogDismissClickListener(dialog, 13))
            // A view holds only one click listener, so this call replaces the one set above. Abort
            // then dismisses the dialog and finishes the screen with the reverse slide.
            noBtn.setOnClickListener(PaymentCloseListener(dialog,this,closeAction))
            // show can throw, for example BadTokenException once the activity window is gone. Each
            // failure is only printed, and the back press then has no effect.
            try {
                dialog.show()
            }catch (win:WindowManager.BadTokenException){ win.printStackTrace() }
            catch (ise:IllegalStateException){ ise.printStackTrace() }
            catch (rte:RuntimeException){ rte.printStackTrace() }
            catch (e:Exception){ e.printStackTrace()}
        }
        // The activity is closed by the dialog's "Abort" button.
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call comes ahead of
        // inflating and setting the layout.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        activityWebviewBinding = WebViewBinding.inflate(layoutInflater)
        setContentView(activityWebviewBinding.root)
        preferences = AppPreferences(this)
        LocalDatabaseHelper(this, 1)
        activityWebviewBinding.bottomContainer.visibility = View.GONE
        activityWebviewBinding.backButton.setOnClickListener(g(this,22))
        // Without extras both fields stay null. With extras but no paymentMethodId entry, the id
        // defaults to 0.
        if (intent.extras != null) {
            openUrl = intent.getStringExtra("openURL")
            paymentMethodId = intent.getIntExtra("paymentMethodId", 0)
        }

        // JavaScript and DOM storage are enabled for the payment page, zoom controls are shown,
        // and text is never drawn below size 14.
        activityWebviewBinding.webView.settings.javaScriptEnabled = true
        activityWebviewBinding.webView.settings.loadsImagesAutomatically = true
        activityWebviewBinding.webView.settings.allowContentAccess = true
        activityWebviewBinding.webView.settings.pluginState = WebSettings.PluginState.ON
        activityWebviewBinding.webView.settings.builtInZoomControls = true
        activityWebviewBinding.webView.settings.domStorageEnabled = true
        activityWebviewBinding.webView.settings.displayZoomControls = true
        activityWebviewBinding.webView.settings.minimumFontSize = 14
        activityWebviewBinding.webView.settings.setNeedInitialFocus(true)
        activityWebviewBinding.webView.webChromeClient = CheckoutChromeClient()
        activityWebviewBinding.webView.webViewClient = MultiScreenWebViewClient(this,4)
        // A missing "openURL" extra leaves url null, so the load is skipped.
        url = if (openUrl == "openURL") openUrl.toString() else openUrl
        activityWebviewBinding.webView.requestFocus()
        url?.let { activityWebviewBinding.webView.loadUrl(it) }
    }



}

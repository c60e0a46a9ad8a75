/*
 * Shows a pay-later payment page in a WebView. onCreate takes the URL and payment method id from
 * the intent, sets up the WebView and loads the page. Back navigation, from the toolbar or the
 * system, raises a confirmation dialog that cannot be cancelled. The companion functions receive
 * the activity instance and depend on fields that onCreate fills, mainly preferences and
 * paymentMethodId. updatePaymentStatus reports the result to updateUserPaylaterPayment through
 * PaymentStatusUpdateCallback, and createPhonePeOrder checks the stored pay-later reference via
 * checkOnlinePaymentStatus, handing the reply to MultiRoleDelegate. Unlike the membership screen,
 * it sends no membership id.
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
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutChromeClient
import com.belnerix.customer.activity.home.MultiScreenWebViewClient
import com.belnerix.customer.activity.user.profile.DialogDismissClickListener
import com.belnerix.customer.activity.user.profile.MultiRoleDelegate
import com.belnerix.customer.databinding.WebViewBinding
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateInput
import com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen"
)
class PayLaterWebview : AppCompatActivity() {
    /**
     * Set in onCreate before any view access; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewBinding
    /**
     * Null until onCreate fills it; the companion functions use !! on it, so they fail with
     * NullPointerException on an activity that was never created.
     */
    var preferences: AppPreferences? = null
    var loadedUrl: String? = null
    /**
     * Null when the intent has no extras; 0 when extras exist but lack "paymentMethodId".
     */
    var paymentMethodId: Int? = null
    var openUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called before setContentView, since requesting a window feature after content is
        // added throws AndroidRuntimeException.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppPreferences(this)
        LocalDatabaseHelper(this, 1)
        binding.bottomContainer.visibility = View.GONE
        // The toolbar back button goes through onBackPressed so that it shows the same
        // confirmation as system back.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // A launch without extras keeps openUrl and paymentMethodId null rather than giving them
        // defaults.
        if (intent.extras != null) {
            openUrl = intent.getStringExtra("openURL")
            paymentMethodId = intent.getIntExtra("paymentMethodId", DEFAULT_VALUE)
        }
        // Scripts and DOM storage are enabled for the page; the rest sets zoom controls, plugin
        // handling, a minimum font size of 14 and initial focus.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.displayZoomControls = true
        binding.webView.settings.minimumFontSize = 14
        binding.webView.settings.setNeedInitialFocus(true)
        // The clients are attached before loadUrl, so the first page load is already handled by
        // them.
        binding.webView.webChromeClient = CheckoutChromeClient()
        binding.webView.webViewClient = MultiScreenWebViewClient(this, 3)
        // A null openUrl leaves loadedUrl null, so the let below skips loadUrl.
        loadedUrl = if (openUrl == "openURL") openUrl.toString() else openUrl
        binding.webView.requestFocus()
        loadedUrl?.let {
            binding.webView.loadUrl(it)
        }
    }

    /**
     * Shows a confirmation dialog and waits for it: Abort closes the screen, Proceed Payment
     * keeps it.
     */
    override fun onBackPressed() {
        // Each back press builds a fresh dialog.
        val backPopUpDialog = Dialog(this)
        ch.qos.logback.core.subst.c.b(DEFAULT_VALUE, R.layout.dialog_ques_screen, backPopUpDialog, backPopUpDialog.window).apply {
            ch.qos.logback.core.subst.c.c(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, backPopUpDialog, this
            ).windowAnimations = R.style.BottomSheetDialogAnimation
        }
        // Not cancelable, so the back key and outside taps leave it open, and only its buttons
        // close it.
        backPopUpDialog.setCancelable(false)
        backPopUpDialog.apply {
            val yesBtn = findViewById<AppCompatTextView>(R.id.yes_btn)
            val noBtn = findViewById<AppCompatTextView>(R.id.no_btn)
            val question: TextView = findViewById<AppCompatTextView>(R.id.question1)
            // capitalize raises only the first character, which is already capital 'P', so the
            // sentence is unchanged.
            question.text = "Payment Under Process. If you click back it will get aborted".capitalize(Locale.getDefault())
            noBtn.setOnClickListener(DialogDismissClickListener(backPopUpDialog, 8))
            noBtn.text = "Abort"
            yesBtn.text = "Proceed Payment"
            yesBtn.setOnClickListener(DialogDismissClickListener(backPopUpDialog, 9))
            // Abort's click handler receives the dialog and this activity.
            noBtn.setOnClickListener(PayLaterCloseListener(backPopUpDialog, this@PayLaterWebview, 0))
        }
        // The catches run from narrowest to widest. A failed show(), for example BadTokenException
        // on an invalid window token, is logged. The dialog's Abort closes the screen.
        try {
            backPopUpDialog.show()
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

    companion object {
        /**
         * Default passed to getIntExtra, so a missing integer extra reads as 0.
         */
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun showCustomToast(webview: PayLaterWebview, mToast: Toast, msg: String?, mActivity: Activity) {
            // If mActivity holds no view with that id, the root is null and inflate returns the
            // inflated layout itself.
            val layout = mActivity.layoutInflater.inflate(R.layout.custom_toast, mActivity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            val text: AppCompatTextView = layout.findViewById(R.id.text)
            text.text = msg
            mToast.apply {
                // Anchored to the bottom and lifted 250 pixels by the y offset.
                setGravity(Gravity.BOTTOM, 0, 250)
            }
            ch.qos.logback.core.subst.c.i(mToast, DEFAULT_VALUE, layout)
        }

        @JvmStatic
        fun updatePaymentStatus(
            payLaterWebview: PayLaterWebview,
            appointmentId: Int?,
            status: Boolean,
            paymentMessage: String?,
            merchantId: String?,
            merchantTransactionId: String?,
            transactionId: String?
        ) {
            try {
                // Fills the request from the arguments and the activity's paymentMethodId;
                // membership_id is not set here. A null paymentMethodId throws at !!, is caught
                // below, and no call is made.
                val paymentStatusUpdateInput = PaymentStatusUpdateInput()

                paymentStatusUpdateInput.appointmentId = appointmentId
                paymentStatusUpdateInput.status = status
                paymentStatusUpdateInput.paymentMethodId = payLaterWebview.paymentMethodId!!
                paymentStatusUpdateInput.payment_message = paymentMessage
                paymentStatusUpdateInput.merchant_id = merchantId
                paymentStatusUpdateInput.merchant_transaction_id = merchantTransactionId
                paymentStatusUpdateInput.transaction_id = transactionId

                val orderAPI = ApiUtils.apiService

                // The first argument is the "USERTOKEN" value from preferences; toString on a null
                // value gives the text "null".
                val call = orderAPI.updateUserPaylaterPayment(
                    payLaterWebview.preferences!!.getStr("USERTOKEN").toString(), paymentStatusUpdateInput
                )

                // Runs asynchronously; the callback receives the activity, appointmentId and
                // status to handle the reply.
                call.enqueue(com.bumptech.glide.manager.PaymentStatusUpdateCallback(6, payLaterWebview, appointmentId, status))

            } catch (e: Exception) {
                // Catches only errors raised while building or enqueuing the call; these are
                // printed and not retried.
                e.printStackTrace()
            }
        }
        @JvmStatic
        fun clearBookingPreferences(webview: PayLaterWebview) {
            // Resets the four booking keys to empty strings and depends on preferences being set
            // by onCreate.
            webview.preferences!!.setStr("savedInstructions", "")
            webview.preferences!!.setStr("timeSlotDate", "")
            webview.preferences!!.setStr("timeSlotId", "")
            webview.preferences!!.setStr("timeSlotName", "")
        }
        @JvmStatic
        fun createPhonePeOrder(payLaterWebview: PayLaterWebview) {
            // Sends the value saved under "AppointmentREFERENCEIDPayLater" as
            // merchantTransactionId to checkOnlinePaymentStatus. With no catch here, a null
            // preferences propagates to the caller.
            val createOrderPhonePeInput = CreateOrderPhonePeInput()

            createOrderPhonePeInput.merchantTransactionId =
                payLaterWebview.preferences!!.getStr("AppointmentREFERENCEIDPayLater")

            val apiService = ApiUtils.apiService
            val call = apiService.checkOnlinePaymentStatus(
                payLaterWebview.preferences!!.getStr("USERTOKEN").toString(),
                createOrderPhonePeInput
            )
            // MultiRoleDelegate receives the activity and handles the status response.
            call.enqueue(MultiRoleDelegate(payLaterWebview, 2))

        }
    }



}

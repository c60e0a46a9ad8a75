/*
 * Hosts a payment page in a WebView and guards leaving it. onCreate reads the page URL, payment
 * method id and membership id from the launching intent, configures the WebView and loads the URL.
 * Both the toolbar back button and system back open a confirmation dialog that cannot be
 * cancelled. The companion functions take the activity as an argument and read its preferences,
 * membershipId and paymentMethodId, so they depend on onCreate having run first.
 * updatePaymentStatus posts the outcome to updateMembershipPayment, and createPhonePeOrder queries
 * checkOnlinePaymentStatus with the stored reference; both hand the activity to callback objects
 * that receive the responses asynchronously.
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
import com.belnerix.customer.activity.user.profile.CallbackDispatcher2
import com.belnerix.customer.activity.user.profile.DialogDismissClickListener
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.WebViewBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateInput
import com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen"
)
class MembershipPayWebview : AppCompatActivity() {
    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewBinding
    /**
     * Stays null until onCreate, and every companion function dereferences it with !!, so calling
     * them on an activity that has not been created throws NullPointerException.
     */
    var preferences: AppPreferences? = null
    /** preferences, under the name the cart-clearing callback uses. */
    val appPreferences: AppPreferences? get() = preferences
    var loadedUrl: String? = null
    /**
     * Stays null when the intent has no extras at all; with extras but no "membershipId" key it
     * becomes DEFAULT_VALUE, 0.
     */
    var membershipId: Int? = null
    var paymentMethodId: Int? = null
    var openUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to come before setContentView, because the framework throws
        // AndroidRuntimeException when a window feature is requested after content has been added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppPreferences(this)
        LocalDatabaseHelper(this, 1)
        binding.bottomContainer.visibility = View.GONE
        // The toolbar button goes through onBackPressed, so it raises the same confirmation dialog
        // as the system back key.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // Because of this check, a launch without extras leaves all three fields null instead of
        // filling them with defaults.
        if (intent.extras != null) {
            openUrl = intent.getStringExtra("openURL")
            paymentMethodId = intent.getIntExtra("paymentMethodId", DEFAULT_VALUE)
            membershipId = intent.getIntExtra("membershipId", DEFAULT_VALUE)
        }
        // JavaScript and DOM storage let the page run scripts and use web storage; the other
        // settings cover zoom controls, plugin handling, a minimum font size of 14 and initial
        // focus.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.displayZoomControls = true
        binding.webView.settings.minimumFontSize = 14
        binding.webView.settings.setNeedInitialFocus(true)
        // Both clients are installed before loadUrl, so the very first navigation already passes
        // through them.
        binding.webView.webChromeClient = CheckoutChromeClient()
        binding.webView.webViewClient = MultiScreenWebViewClient(this, 2)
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
        // A new Dialog is built on every back press rather than kept and reused.
        val backPopUpDialog = Dialog(this)
        ch.qos.logback.core.subst.c.b(DEFAULT_VALUE, R.layout.dialog_ques_screen, backPopUpDialog, backPopUpDialog.window).apply {
            ch.qos.logback.core.subst.c.c(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, backPopUpDialog, this
            ).windowAnimations = R.style.BottomSheetDialogAnimation
        }
        // Because it is not cancelable, the back key and touches outside do not dismiss it, so it
        // closes only through its buttons.
        backPopUpDialog.setCancelable(false)
        backPopUpDialog.apply {
            val yesBtn = findViewById<AppCompatTextView>(R.id.yes_btn)
            val noBtn = findViewById<AppCompatTextView>(R.id.no_btn)
            val question: TextView = findViewById<AppCompatTextView>(R.id.question1)
            // capitalize upper-cases only the first character, which is already 'P', so the text
            // shows exactly as written.
            question.text = "Payment Under Process. If you click back it will get aborted".capitalize(Locale.getDefault())
            noBtn.setOnClickListener(DialogDismissClickListener(backPopUpDialog, 4))
            noBtn.text = "Abort"
            yesBtn.text = "Proceed Payment"
            yesBtn.setOnClickListener(DialogDismissClickListener(backPopUpDialog, 5))
            // Abort's click handler receives both the dialog and this activity.
            noBtn.setOnClickListener(MembershipPayCloseListener(backPopUpDialog, this@MembershipPayWebview, 0))
        }
        // The catches go from narrowest to widest. Any failure to show, such as BadTokenException
        // when the window token is no longer valid, is only logged. The dialog's Abort closes the screen.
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

    companion object{
        /**
         * Fallback for getIntExtra when a key is absent, so an intent without "paymentMethodId"
         * yields 0 rather than null.
         */
        const val DEFAULT_VALUE = 0

        /** Ends the payment screen once the cart has been cleared. */
        @JvmStatic
        fun finishPayment(webview: MembershipPayWebview) {
            webview.finish()
        }
        @JvmStatic
        fun showCustomToast(webview: MembershipPayWebview, mToast: Toast, msg: String?, mActivity: Activity) {
            // The root is looked up in mActivity; when no view there has that id the root is null,
            // and inflate returns the newly inflated layout itself.
            val layout = mActivity.layoutInflater.inflate(R.layout.custom_toast, mActivity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            val text: AppCompatTextView = layout.findViewById(R.id.text)
            text.text = msg
            mToast.apply {
                // Gravity.BOTTOM with a y offset of 250 places the toast 250 pixels above the
                // bottom edge.
                setGravity(Gravity.BOTTOM, 0, 250)
            }
            ch.qos.logback.core.subst.c.i(mToast, DEFAULT_VALUE, layout)
        }
        @JvmStatic
        fun updatePaymentStatus(
            membershipPayWebview: MembershipPayWebview,
            appointmentId: Int?,
            status: Boolean,
            paymentMessage: String?,
            merchantId: String?,
            merchantTransactionId: String?,
            transactionId: String?
        ) {
            try {
                // The request combines the caller's arguments with membershipId and
                // paymentMethodId from the activity; if the activity got no extras, the !! on
                // either throws, the catch below absorbs it, and no request is sent.
                val paymentStatusUpdateInput = PaymentStatusUpdateInput()

                paymentStatusUpdateInput.appointmentId = appointmentId
                paymentStatusUpdateInput.membership_id = membershipPayWebview.membershipId!!
                paymentStatusUpdateInput.status = status
                paymentStatusUpdateInput.paymentMethodId = membershipPayWebview.paymentMethodId!!
                paymentStatusUpdateInput.payment_message = paymentMessage
                paymentStatusUpdateInput.merchant_id = merchantId
                paymentStatusUpdateInput.merchant_transaction_id = merchantTransactionId
                paymentStatusUpdateInput.transaction_id = transactionId

                val orderAPI = ApiUtils.apiService

                // The user token saved under "USERTOKEN" goes first; Kotlin's toString on a null
                // value would yield the text "null" instead of failing.
                val call = orderAPI.updateMembershipPayment(
                    membershipPayWebview.preferences!!.getStr("USERTOKEN").toString(), paymentStatusUpdateInput
                )

                // The call runs asynchronously; the callback gets the activity, appointmentId and
                // status so it can act on the response.
                call.enqueue(com.bumptech.glide.manager.PaymentStatusUpdateCallback(5, membershipPayWebview, appointmentId, status))

            } catch (e: Exception) {
                // Only failures while building or enqueuing the call end up here; they are
                // printed, and nothing is retried.
                e.printStackTrace()
            }
        }
        @JvmStatic
        fun clearBookingPreferences(webview: MembershipPayWebview) {
            webview.preferences!!.setStr("savedInstructions", "")
            webview.preferences!!.setStr("timeSlotDate", "")
            webview.preferences!!.setStr("timeSlotId", "")
            webview.preferences!!.setStr("timeSlotName", "")
        }
        @JvmStatic
        fun createPhonePeOrder(membershipPayWebview: MembershipPayWebview) {
            val createOrderPhonePeInput = CreateOrderPhonePeInput()

            createOrderPhonePeInput.merchantTransactionId =
                membershipPayWebview.preferences!!.getStr("AppointmentREFERENCEIDMembership")

            val apiService = ApiUtils.apiService
            val call = apiService.checkOnlinePaymentStatus(
                membershipPayWebview.preferences!!.getStr("USERTOKEN").toString(),
                createOrderPhonePeInput
            )
            // CallbackDispatcher2 receives the activity and handles the status reply when it
            // arrives.
            call.enqueue(CallbackDispatcher2(membershipPayWebview, 2))

        }
    }
}

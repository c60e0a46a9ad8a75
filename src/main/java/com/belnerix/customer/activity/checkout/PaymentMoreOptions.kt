/*
 * Runs the checkout payment screen for an appointment: it reads the date, time, amount and ids
 * from the launching Intent, shows the card, net-banking and UPI sections according to stored
 * flags, and turns each tap into a payment request. Every UPI tile and the pay button go through
 * startUpiPayment, and saved cards go through initiateCardPayment; each builds a
 * CreateOrderPhonePeInput and enqueues it with the USERTOKEN preference. Before each create call,
 * a fresh reference is written to the AppointmentREFERENCEID preference, and checkPaymentStatus
 * later reads that same key. The companion helpers take the activity as an argument so that
 * callbacks can reach its preferences.
 */
package com.belnerix.customer.activity.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.ConfettiScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateInput
import com.belnerix.customer.model.paymentModel.CardDetails
import com.belnerix.customer.model.paymentModel.CardExpiryDetails
import com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput
import com.belnerix.customer.model.paymentModel.DeviceContext
import com.belnerix.customer.model.paymentModel.PaymentInstrument
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
    "CustomSplashScreen"
)
/**
 * Activity that holds the order state read in onCreate; startUpiPayment, initiateCardPayment and
 * updatePaymentStatus read that state when they run, so onCreate must have finished first.
 */
class PaymentMoreOptions : AppCompatActivity() {
    /**
     * Assigned in onCreate from views found by hand. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ConfettiScreenBinding
    lateinit var preferences : AppPreferences
    val activityPaymentMoreOptionBinding: ConfettiScreenBinding get() = binding
    val appPreferences: AppPreferences get() = preferences
    var placeholderText = ""
    /**
     * Each of these holds an Intent extra copied in onCreate. orderAmount and appointmentId are
     * parsed with toInt() later, so they must be whole numbers.
     */
    var selectedDate = ""
    var selectedTime = ""
    var orderAmount = ""
    var paymentMethodId = ""
    var appointmentId = ""

    /**
     * Each package is matched by list index to one tile in onCreate, and its targetApp value is
     * set in the matching startUpiPayment branch.
     */
    val bhimPackage = "in.org.npci.upiapp" // BHIM package name
    val gPayPackage = "com.google.android.apps.nbu.paisa.user" // Google Pay package name
    val phonePePackage = "com.phonepe.app" // PhonePe package name
    val payTmPackage = "net.one97.paytm" // PayTm package name
    val amazonPayPackage = "in.amazon.mShop.android.shopping" // Amazon Pay package name
    val credPackage = "com.dreamplug.androidapp"
    /**
     * Only results that come back with this request code are handled in onActivityResult.
     */
    private val upiRequestCode = 777

    @SuppressLint("RestrictedApi", "SetTextI18n", "RecyclerView")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must run before setContentView, or the platform throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // Inflated with no parent so the root can be cast and handed to both the binding and
        // setContentView.
        val inflater = layoutInflater.inflate(R.layout.activity_payment_more_option, null, false)
        val CardsFlowLayout = inflater.findViewById<CardView>(R.id.CardsFlowLayout)
        val NetBankingFlowLayout = inflater.findViewById<CardView>(R.id.NetBankingFlowLayout)
        val UPIFlowLayout = inflater.findViewById<CardView>(R.id.UPIFlowLayout)
        val ViewSavedCardsLayout = inflater.findViewById<LinearLayout>(R.id.ViewSavedCardsLayout)
        var addCards = inflater.findViewById<AppCompatTextView>(R.id.addCards)
        var amazonPay = inflater.findViewById<LinearLayout>(R.id.amazonPay)
        var backButton = inflater.findViewById<AppCompatImageView>(R.id.back_button)
        var bhim = inflater.findViewById<LinearLayout>(R.id.bhim)
        var credPay = inflater.findViewById<LinearLayout>(R.id.credPay)
        var creditDebitCards = inflater.findViewById<AppCompatCheckBox>(R.id.creditDebitCards)
        var enterUPIEdit = inflater.findViewById<TextInputEditText>(R.id.enterUPIEdit)
        var enterUPIEditLayout = inflater.findViewById<LinearLayout>(R.id.enterUPIEditLayout)
        var enterUPIID = inflater.findViewById<AppCompatTextView>(R.id.enterUPIID)
        var gPay = inflater.findViewById<LinearLayout>(R.id.gPay)
        var patientCardsList = inflater.findViewById<RecyclerView>(R.id.patientCardsList)
        var patientPlaceHolder = inflater.findViewById<LinearLayout>(R.id.patientPlaceHolder)
        var payNow = inflater.findViewById<RelativeLayout>(R.id.payNow)
        var payOnline = inflater.findViewById<AppCompatCheckBox>(R.id.payOnline)
        var payTm = inflater.findViewById<LinearLayout>(R.id.payTm)
        var phonePe = inflater.findViewById<LinearLayout>(R.id.phonePe)
        var selectDateTime = inflater.findViewById<AppCompatTextView>(R.id.selectDateTime)
        var selectedUPI = inflater.findViewById<AppCompatTextView>(R.id.selectedUPI)
        var selectedUPILayout = inflater.findViewById<LinearLayout>(R.id.selectedUPILayout)
        var selectedUPITitle = inflater.findViewById<AppCompatTextView>(R.id.selectedUPITitle)
        var topBarLayout = inflater.findViewById<MaterialCardView>(R.id.topBarLayout)
        var total2 = inflater.findViewById<AppCompatTextView>(R.id.total2)

        // Every required view must be present in the inflated layout
        val missingViewId = when {
            CardsFlowLayout == null -> R.id.CardsFlowLayout
            NetBankingFlowLayout == null -> R.id.NetBankingFlowLayout
            UPIFlowLayout == null -> R.id.UPIFlowLayout
            ViewSavedCardsLayout == null -> R.id.ViewSavedCardsLayout
            addCards == null -> R.id.addCards
            amazonPay == null -> R.id.amazonPay
            backButton == null -> R.id.back_button
            bhim == null -> R.id.bhim
            credPay == null -> R.id.credPay
            creditDebitCards == null -> R.id.creditDebitCards
            enterUPIEdit == null -> R.id.enterUPIEdit
            enterUPIEditLayout == null -> R.id.enterUPIEditLayout
            enterUPIID == null -> R.id.enterUPIID
            gPay == null -> R.id.gPay
            patientCardsList == null -> R.id.patientCardsList
            patientPlaceHolder == null -> R.id.patientPlaceHolder
            payNow == null -> R.id.payNow
            payOnline == null -> R.id.payOnline
            payTm == null -> R.id.payTm
            phonePe == null -> R.id.phonePe
            selectDateTime == null -> R.id.selectDateTime
            selectedUPI == null -> R.id.selectedUPI
            selectedUPILayout == null -> R.id.selectedUPILayout
            selectedUPITitle == null -> R.id.selectedUPITitle
            topBarLayout == null -> R.id.topBarLayout
            total2 == null -> R.id.total2
            else -> null
        }
        if (missingViewId != null) {
            throw NullPointerException(
                "Missing required view with ID: " + inflater.resources.getResourceName(missingViewId)
            )
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        binding = ConfettiScreenBinding(
            inflater as RelativeLayout,
            CardsFlowLayout, NetBankingFlowLayout, UPIFlowLayout, ViewSavedCardsLayout,
            addCards, amazonPay, backButton, bhim, credPay, creditDebitCards, enterUPIEdit,
            enterUPIEditLayout, enterUPIID, gPay, patientCardsList, patientPlaceHolder,
            payNow, payOnline, payTm, phonePe, selectDateTime, selectedUPI, selectedUPILayout,
            total2
        )
        // The inflated root is the content view, so the binding's views are the ones on screen.
        setContentView(inflater)
        preferences = AppPreferences(this)
        LocalDatabaseHelper(this, 1)


        // Every extra is required: a missing one makes !! throw and the activity fails to start.
        selectedDate = intent.getStringExtra("selectedDate")!!.toString()
        selectedTime = intent.getStringExtra("selectedTime")!!.toString()
        orderAmount = intent.getStringExtra("orderAmount")!!.toString()
        appointmentId = intent.getStringExtra("appointmentId")!!.toString()
        paymentMethodId = intent.getStringExtra("paymentMethodId")!!.toString()

        binding.iconImage.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
        }

        ch.qos.logback.core.subst.c.u("₹ ", orderAmount, binding.countText)
        // Date and time are shown on two lines in one text view.
        binding.errorText.text = "$selectedDate\n$selectedTime"

        // Each stored flag (UPI, CARDS, NETBANKING) shows or hides one section; an unset flag
        // hides it if getBool returns false for it.
        if (preferences.getBool("UPI")) {
            binding.cardBottom.visibility = LinearLayout.VISIBLE
        } else {
            binding.cardBottom.visibility = LinearLayout.GONE
        }

        if (preferences.getBool("CARDS")) {
            binding.cardTop.visibility = LinearLayout.VISIBLE
        } else {
            binding.cardTop.visibility = LinearLayout.GONE
        }
        if (preferences.getBool("NETBANKING")) {
            binding.cardMiddle.visibility = LinearLayout.VISIBLE
        } else {
            binding.cardMiddle.visibility = LinearLayout.GONE
        }

        // Together these make hintText (pay online) and agreeLabel (cards) mutually exclusive; both
        // may still be unchecked. Checking pay online starts the pay page, checking cards shows and
        // loads the saved cards.
        (binding.hintText as AppCompatCheckBox).setOnCheckedChangeListener(PaymentOptionCheckListener(this, 0))
        (binding.agreeLabel as AppCompatCheckBox).setOnCheckedChangeListener(PaymentOptionCheckListener(this, 1))

        // Clearing and the confirmation toast are attached to two different views, so a tap on
        // titleText clears without a message.
        binding.titleText.setOnClickListener {
            clearCheckoutPreferences(this)
        }
        binding.subtitleText.setOnClickListener {
            Toast.makeText(this, "Checkout Page Details Cleared", Toast.LENGTH_SHORT).show()
        }

        val paymentApps = listOf(
            payTmPackage, gPayPackage, phonePePackage, bhimPackage, amazonPayPackage
            ,credPackage
        )
        // The order must match paymentApps index for index: the first package pairs with
        // extraContainer, whose click handler below passes the matching key "PayTm", and so on
        // through rightContainer.
        val distance = listOf(
            binding.extraContainer,
            binding.bottomContainer,
            binding.dividerView,
            binding.leftContainer,
            binding.footerContainer,
            binding.rightContainer
        )

        for (i in paymentApps.indices) {
            val option = distance[i]
            val packageName = paymentApps[i]
            if (isPackageInstalled(packageName)) {
                if (isUpiAppAvailable(packageName)) {
                    option.visibility = LinearLayout.VISIBLE
                } else {
                    option.visibility = LinearLayout.VISIBLE
                }
            } else {
                option.visibility = LinearLayout.VISIBLE
            }
        }

        // appointmentId is parsed at tap time; this runs outside startUpiPayment's try, so a value
        // that is not a number throws here.
        binding.dividerView.setOnClickListener {
            startUpiPayment("PhonePe", binding.enterUPIEdit, appointmentId.toInt())
        }
        binding.bottomContainer.setOnClickListener {

            startUpiPayment("GPay", binding.enterUPIEdit, appointmentId.toInt())
        }

        binding.extraContainer.setOnClickListener {
            startUpiPayment("PayTm", binding.enterUPIEdit, appointmentId.toInt())
        }

        binding.leftContainer.setOnClickListener {
            startUpiPayment("Bhim", binding.enterUPIEdit, appointmentId.toInt())
        }

        binding.footerContainer.setOnClickListener {
            startUpiPayment("AmazonPay", binding.enterUPIEdit, appointmentId.toInt())
        }

        binding.rightContainer.setOnClickListener {
            startUpiPayment("CREDPay", binding.enterUPIEdit, appointmentId.toInt())
        }

        // The pay button checks the boxes in turn: with neither checked it only shows a toast;
        // agreeLabel sends the empty key (a collect request to the typed UPI id); hintText sends
        // "payOnline".
        binding.rootLayout.setOnClickListener {
            if (!(binding.hintText as AppCompatCheckBox).isChecked && !(binding.agreeLabel as AppCompatCheckBox).isChecked) {
                showCustomToast(
                    Toast(this@PaymentMoreOptions),
                    resources.getString(R.string.please_select_upi_method),
                    this
                )
            }

            if ((binding.agreeLabel as AppCompatCheckBox).isChecked) {
                startUpiPayment("", binding.enterUPIEdit, appointmentId.toInt())
            }

            if ((binding.hintText as AppCompatCheckBox).isChecked) {
                startUpiPayment("payOnline", binding.enterUPIEdit, appointmentId.toInt())
            }
        }
    }


    /**
     * Builds one create-payment request from a key: the empty string means collect from the typed
     * UPI id, "payOnline" means the hosted pay page, and each app key means an intent aimed at
     * that package. It returns early, with a toast, when the key is null or when the collect id is
     * empty.
     */
    fun startUpiPayment(
        upiApp: String?, enterUPIIDEdit: TextInputEditText,
        appointmentId: Int
    ) {
        if (upiApp == null) {
            showCustomToast(
                Toast(this),
                resources.getString(R.string.please_select_upi_method),
                this
            )
            return
        }

        try {
            // Stored before validation, so an attempt that stops at the empty-id check still
            // records the empty key as the last mode.
            preferences.setStr("LastUsedPaymentMode", upiApp)
            val body = CreateOrderPhonePeInput()
            val deviceContext = DeviceContext().apply {
                deviceOS = "ANDROID"
            }

            val paymentInstrument = PaymentInstrument()

            when (upiApp) {
                "" -> {
                    if (enterUPIIDEdit.text.toString().isNotEmpty()) {
                        // The amount is sent in hundredths, for example an orderAmount of "499"
                        // becomes 49900. A value such as "499.50" makes toInt throw, and the catch
                        // below drops the request.
                        body.amount = (orderAmount.toInt() * 100)
                        paymentInstrument.type = "UPI_COLLECT"
                        paymentInstrument.vpa = enterUPIIDEdit.text.toString()
                    } else {
                        showCustomToast(
                            Toast(this),
                            resources.getString(R.string.please_enter_upi_id),
                            this
                        )
                        return
                    }
                }
                "payOnline" -> {
                    // Only this branch and the card flow set a redirect; the intent and collect
                    // branches leave redirectUrl and redirectMode unset.
                    paymentInstrument.type = "PAY_PAGE"
                    body.amount = (orderAmount.toInt() * 100)
                    body.redirectUrl = "https://api.belnerix.com/api/checkPaymentStatus"
                    body.redirectMode = "REDIRECT"
                }
                "GPay" -> {
                    body.amount = (orderAmount.toInt() * 100)
                    paymentInstrument.type = "UPI_INTENT"
                    paymentInstrument.targetApp = gPayPackage
                }

                "PayTm" -> {
                    body.amount = (orderAmount.toInt() * 100)
                    paymentInstrument.type = "UPI_INTENT"
                    paymentInstrument.targetApp = payTmPackage
                }

                "PhonePe" -> {
                    body.amount = (orderAmount.toInt() * 100)
                    paymentInstrument.type = "UPI_INTENT"
                    paymentInstrument.targetApp = phonePePackage
                }

                "Bhim" -> {
                    body.amount = (orderAmount.toInt() * 100)
                    paymentInstrument.type = "UPI_INTENT"
                    paymentInstrument.targetApp = bhimPackage
                }

                "AmazonPay" -> {
                    body.amount = (orderAmount.toInt() * 100)
                    paymentInstrument.type = "UPI_INTENT"
                    paymentInstrument.targetApp = amazonPayPackage
                }

                "CREDPay" -> {
                    body.amount = (orderAmount.toInt() * 100)
                    paymentInstrument.type = "UPI_INTENT"
                    paymentInstrument.targetApp = credPackage
                }

                else -> {
                    // Callers shown here never pass another key, but an unknown key is treated as
                    // a collect request using whatever text is in the field.
                    body.amount = (orderAmount.toInt() * 100)
                    paymentInstrument.type = "UPI_COLLECT"
                    paymentInstrument.vpa = enterUPIIDEdit.text.toString()
                }
            }

            // The reference is "APPTA", then a 14-digit yyyyMMddHHmmss timestamp in US locale,
            // then the appointment id. For id 42 it is "APPTA" followed by the 14 digits and then
            // "42", so two calls within the same second for one appointment get the same
            // reference.
            val currentDateTime = Calendar.getInstance().time
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(currentDateTime)
            // The reference is written to preferences and read back into the body, so it stays
            // available to checkPaymentStatus after this call returns.
            preferences.setStr("AppointmentREFERENCEID", "APPTA$dateFormat$appointmentId")
            body.type = "appointment"
            body.merchantTransactionId = preferences.getStr("AppointmentREFERENCEID")
            body.deviceContext = deviceContext
            body.paymentInstrument = paymentInstrument

            val apiService = ApiUtils.getApiService()
            // The call is asynchronous, so this method returns before any response. The catch
            // below covers only errors thrown while the request is built.
            apiService.createOnlinePayment(
                preferences.getStr("USERTOKEN").toString(),
                body
            ).enqueue(
                ch.qos.logback.core.subst.b(
                    9,
                    this,
                    upiApp
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isUpiAppAvailable(packageName: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"))
        val packageManager = packageManager
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        return resolveInfoList.any { it.activityInfo.packageName == packageName }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not found, which is turned
     * into false.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = packageManager
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Only a RESULT_OK reply to upiRequestCode whose "response" extra contains the text SUCCESS
     * starts a status check. Any other reply, or one with no data, is ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            upiRequestCode -> {
                if (resultCode == RESULT_OK) {
                    try {
                        val paymentStatus = data?.getStringExtra("response")
                        if (paymentStatus != null) {
                            if (paymentStatus.contains("SUCCESS")) {
                                checkPaymentStatus()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Sends only the reference saved by the most recent create call, so a newer payment attempt
     * replaces the one that gets checked.
     */
    fun checkPaymentStatus() {
        val body = CreateOrderPhonePeInput()
        body.merchantTransactionId = preferences.getStr("AppointmentREFERENCEID")
        val apiService = ApiUtils.getApiService()
        apiService.checkOnlinePaymentStatus(preferences.getStr("USERTOKEN").toString(), body)
            .enqueue(androidx.work.impl.utils.e(this, 16))
    }

    /** After a saved card is deleted, the list is loaded again. */
    fun refreshPaymentOptions() = loadSavedCards()

    /**
     * Fetches the user's saved cards with the stored token; the result goes to the callback, which
     * receives this activity.
     */
    fun loadSavedCards() {
        try {
            val apiService = ApiUtils.getApiService()
            apiService.getCardDetails(
                preferences.getStr("USERTOKEN").toString()
            ).enqueue(UserCardsCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a card payment like the pay-page branch of startUpiPayment: same amount rule,
     * redirect and reference format, but with a CARD instrument holding the given card fields. The
     * dialog is passed through to the response callback.
     */
    fun initiateCardPayment(
        appointmentId: Int?,
        cardHolderName: String?,
        cardNumber: String?,
        cardExpiryMonth: String?,
        cardExpiryYear: String?,
        cvv: String,
        dialog: Dialog?
    ) {
        try {

            val body = CreateOrderPhonePeInput()
            val deviceContext = DeviceContext()
            deviceContext.deviceOS = "ANDROID"
            body.amount = (orderAmount.toInt() * 100)
            body.redirectUrl = "https://api.belnerix.com/api/checkPaymentStatus"
            body.redirectMode = "REDIRECT"
            val paymentInstrument = PaymentInstrument()
            paymentInstrument.type = "CARD"
            val cardDetails = CardDetails()
            cardDetails.cardHolderName = cardHolderName
            cardDetails.cardNumber = cardNumber
            cardDetails.cvv = cvv
            val cardExpiryDetails = CardExpiryDetails()
            cardExpiryDetails.month = cardExpiryMonth
            // Expiry year is given in two digits and widened here, for example "27" becomes
            // "2027".
            cardExpiryDetails.year = "20$cardExpiryYear"
            cardDetails.expiry = cardExpiryDetails
            paymentInstrument.cardDetails = cardDetails
            val currentDateTime = Calendar.getInstance().time
            val dateFormat =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(currentDateTime)
            // The same key as in startUpiPayment, so a card attempt also replaces the reference
            // that checkPaymentStatus reads.
            preferences.setStr("AppointmentREFERENCEID", "APPTA" + dateFormat + appointmentId)
            body.type = "appointment"
            body.merchantTransactionId = preferences.getStr("AppointmentREFERENCEID")
            body.deviceContext = (deviceContext)
            body.paymentInstrument = (paymentInstrument)
            val apiService = ApiUtils.getApiService()
            apiService.createOnlineCardPayment(
                preferences.getStr("USERTOKEN").toString(),
                body
            ).enqueue(
                ch.qos.logback.core.subst.b(
                    8,
                    this,
                    dialog
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After the default back handling, the activity finishes with the same slide animation as the
     * back icon.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }


    companion object {
        /**
         * Passed to the toast helper in showCustomToast.
         */
        const val noFlags = 0
        /**
         * Reports the final payment outcome for an appointment, using the activity's
         * paymentMethodId and token. If paymentMethodId is not a whole number, toInt throws inside
         * the try, and nothing is sent.
         */
        fun updatePaymentStatus(
            paymentMoreOptions: PaymentMoreOptions,
            appointmentId: Int?,
            status: Boolean,
            paymentMessage: String,
            merchantId: String,
            merchantTransactionId: String,
            transactionId: String
        ) {
            try {
                val body = PaymentStatusUpdateInput()
                body.appointmentId = appointmentId
                body.status = status
                body.paymentMethodId = paymentMoreOptions.paymentMethodId.toInt()
                body.payment_message = paymentMessage
                body.merchant_id = merchantId
                body.merchant_transaction_id = merchantTransactionId
                body.transaction_id = transactionId
                val apiService = ApiUtils.getApiService()
                apiService.updatePaymentStatus(
                    paymentMoreOptions.preferences.getStr("USERTOKEN").toString(),
                    body
                ).enqueue(
                    com.bumptech.glide.manager.PaymentStatusUpdateCallback(
                        3,
                        paymentMoreOptions,
                        appointmentId,
                        status
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Resets the checkout preferences: the string entries are cleared and the two coupon
         * counters go back to 0.
         */
        fun clearCheckoutPreferences(paymentMoreOptions: PaymentMoreOptions) {
            paymentMoreOptions.preferences.setStr("savedInstructions", "")
            paymentMoreOptions.preferences.setStr("timeSlotDate", "")
            paymentMoreOptions.preferences.setStr("timeSlotId", "")
            paymentMoreOptions.preferences.setStr("timeSlotName", "")
            paymentMoreOptions.preferences.setInt("Coupon_Applied", 0)
            paymentMoreOptions.preferences.setInt("SELECT_COUPON_ID", 0)
            paymentMoreOptions.preferences.setStr("SELECT_COUPON", "")
            paymentMoreOptions.preferences.setStr("IS_CASHBACK", "")
        }


        /**
         * Shows the custom toast layout with the message, anchored at the bottom and raised 250
         * pixels.
         */
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            val layoutInflater = activity.layoutInflater
            // When the activity has no view with custom_toast_layout_id, the parent is null and
            // inflate returns the new toast view itself. The R.id.text lookup below must find a
            // view, or !! throws.
            val layout = layoutInflater.inflate(R.layout.custom_toast, activity.findViewById(R.id.custom_toast_layout_id))
            layout.findViewById<AppCompatTextView>(R.id.text)!!.text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, noFlags, layout)
        }
    }


}

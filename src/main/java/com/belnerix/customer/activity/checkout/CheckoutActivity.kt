/*
 * Runs the checkout flow for a cart of tests: it builds the screen's view binding, restores saved
 * instructions, date and time slot from AppPreferences, and loads the cart and membership through
 * network callbacks. A multi-step dialog collects the patient, address, date and time slot, and
 * payment method, and writes each choice into this activity's fields. updateCharges turns subTotal
 * plus the charge breakup, tip, peak charge, membership, wallet and coupon into grandTotal and the
 * savings texts. showOrderProcessingDialog then reads those same fields and preference keys to
 * create the appointment, and onActivityResult hands a PhonePe result to checkPaymentStatus. The
 * companion methods take the activity as an argument, so all of them work on one shared set of
 * fields, and those fields must be filled before these methods run.
 */
package com.belnerix.customer.activity.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.user.profile.MembershipListActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.ScreenLayoutBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.library.slider.SliderView
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.model.order.CheckServiceInput
import com.belnerix.customer.model.order.createorder.CartItem
import com.belnerix.customer.model.order.createorder.CreateOrderInput
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.order.deliverycharge.DeliveryChargeCartItem
import com.belnerix.customer.model.order.deliverycharge.DeliveryChargeDetails
import com.belnerix.customer.model.order.deliverycharge.DeliveryChargeInput
import com.belnerix.customer.model.order.paymentstatusupdate.PaymentStatusUpdateInput
import com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput
import com.belnerix.customer.model.timeslot.TimeSlotInput
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment
import pl.droidsonroids.gif.GifImageView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Lint checks are switched off for the whole class. For example, SetTextI18n matters here because
 * many texts are built by joining strings such as "₹ " and a number, and SimpleDateFormat matters
 * because dates are parsed with a fixed pattern.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen")
class CheckoutActivity : AppCompatActivity() {

    var packageTestAdapter: PackageTestListAdapter? = null
    /**
     * Cart lines used to build the charge and order requests. fetchDeliveryCharge and
     * showOrderProcessingDialog read this list with !!, so it must be assigned before either of
     * them is called.
     */
    var cartItems: ArrayList<LiveCartItemList>? = null
    /**
     * The patients the order is booked for. setPatient keeps at most one entry.
     * validateAndPlaceOrder refuses to continue while the list is empty, and the Patient step's
     * chip is checked only when the list has an entry.
     */
    val cartList: ArrayList<PatientList> = ArrayList()

    /**
     * Holds the open add-patient dialog so that setPatient can dismiss it after a choice. It is
     * replaced each time showAddPatientDialog runs.
     */
    var addPatientDialog: Dialog? = null
    var addressDialog: Dialog? = null
    var privacyDialog: Dialog? = null
    /**
     * The processing dialog stored by showOrderProcessingDialog. onResume and the order-creation
     * failure path both dismiss it only if it is still showing.
     */
    var orderProcessingDialog: Dialog? = null
    var timeSlotDialog: Dialog? = null

    /**
     * Empty or null means no address has been chosen. Both validation branches stop with the
     * please-select-address message before any service-availability request is sent.
     */
    var selectedAddressId: String? = null
    /**
     * Kept as a string and parsed with Integer.parseInt in updatePaymentStatus and with toInt in
     * showCheckoutDialog. updateCharges sets it to "3" when the wallet exactly covers the total.
     */
    var paymentMethodId: String? = null
    var paymentMethodKey: String? = null
    /**
     * A date in dd/MM/yyyy form, the pattern that showCheckoutDialog parses. An empty string means
     * no date, and its toString() is sent as the date of the time-slot request.
     */
    var selectedDate: String? = null
    /**
     * An empty string means no slot. onCreate and showCheckoutDialog copy it from the timeSlotId
     * preference only when a slot name is also stored.
     */
    var timeSlotId: String? = null
    /**
     * Zero means no wallet money is applied. A non-zero value is subtracted from grandTotal in
     * updateCharges and sent as walletAmount on the order.
     */
    var walletAmount: Int = 0

    /**
     * Sent unchanged as is_pre_promotion in both the charges request and the create-order request.
     */
    var prePromotion: Int = 0
    var couponFlag: Boolean = false
    var membershipCount: Int = 0
    /**
     * hideLoginViews reads this value. Zero fetches the membership list, and any other value hides
     * actionLayout and slotLayout.
     */
    var membershipStatus: Int = 0
    var pendingCouponId: Int? = null
    var pendingPatientId: Int? = null
    /**
     * Assigned in onCreate. Any method reached before that point throws
     * UninitializedPropertyAccessException when it reads this property.
     */
    lateinit var activityCheckoutScreenBinding: ScreenLayoutBinding
    var pendingAppointmentId: Int? = null
    /**
     * Created in onCreate. Almost every method reads it with !!, so none of them may run before
     * onCreate.
     */
    var preferences: AppPreferences? = null

    /**
     * onCreate replaces this with the toString() of the "from" extra. A missing extra therefore
     * becomes the text "null", not null or "".
     */
    var fromScreen: String? = ""
    /**
     * onCreate sets this to false. Only the value true sends validateAndPlaceOrder down the branch
     * that requires a non-zero walletAmount.
     */
    var isWalletEnabled: Boolean? = null
    var unusedFlagE: Boolean = false
    /**
     * The request code that onActivityResult matches before it reads a payment result.
     */
    val paymentRequestCode: Int = 777
    var unusedFlagF: Boolean = false

    /**
     * The starting point of every updateCharges calculation. It is also sent as subTotal on the
     * order, and originalTotal minus this value is the discount counted as savings.
     */
    var subTotal: Int = 0
    var selectPatientAdapter: SelectPatientAdapter? = null
    var patientAdapter: RecyclerView.Adapter<*>? = null
    var paymentMethodAdapter: PaymentMethodAdapter? = null
    var checkoutAddressAdapter: CheckoutAddressAdapter? = null
    var timeSlotAdapter: TimeSlotAdapter? = null

    var cartProductAdapter1: CartProductAdapter? = null
    var cartProductAdapter2: CartProductAdapter? = null
    var cartProductAdapter3: CartProductAdapter? = null
    /**
     * A value from SystemClock.elapsedRealtime. isDoubleClick updates it only when a click is
     * accepted.
     */
    var lastClickTime: Long = 0

    var instructions: String? = ""
    var membershipName: String? = ""
    var appliedCouponName: String? = ""
    /**
     * Kept as a string and parsed with Integer.parseInt in updateCharges and
     * showOrderProcessingDialog. Empty means no plan is added; otherwise it must hold digits only.
     */
    var membershipAmount: String? = ""
    /**
     * Takes precedence over the stored USERMEMBERSHIP when the order is built. It is also parsed
     * into an Int for the payment status update when not empty.
     */
    var membershipId: String? = ""
    var selectedIndex: Int = -1

    /**
     * The cart total before discounts. When it is zero, updateCharges uses the zero-discount
     * savings formula.
     */
    var originalTotal: Int = 0
    /**
     * Rebuilt from subTotal on every updateCharges call, so it can go negative; the screen then
     * shows "₹ 0", but the negative number stays in this field.
     */
    var grandTotal: Int = 0
    /**
     * Added to grandTotal only when non-zero, and sent as tip_amount.
     */
    var tipAmount: Int = 0
    /**
     * Taken from peak_time_charges on every updateCharges call, with zero when the breakup has
     * none.
     */
    var peakAmount: Int = 0
    /**
     * Reset to zero at the start of updateCharges, then increased by each charge marked free. It
     * is added into the saved amounts, so a waived charge counts as savings.
     */
    var freeChargesTotal: Int = 0

    /*Sample Collection Charges*/
    var sampleCollectionCharges: Int = 0
    /**
     * Copied from the charge breakup. The order sends it so the server knows the sample collection
     * charge was waived.
     */
    var isSampleCollectionChargeFree: Boolean = false

    /*Diagnostic Test Kit Charges*/
    var diagnosticTestKitCharge: Int = 0
    var isDiagnosticTestKitFree: Boolean = false

    /* Names the other checkout classes read for the fields above */
    val appPreferences: AppPreferences? get() = preferences
    /**
     * Aliases that let the other checkout classes use shorter names. Each getter returns the
     * backing field itself, so changes made through an alias change the field.
     */
    val binding: ScreenLayoutBinding get() = activityCheckoutScreenBinding
    val selectedPatients: ArrayList<PatientList> get() = cartList
    /**
     * Delegated to the timeSlotId property, as is selectedTimeSlot below. Neither has its own
     * storage: writing either one writes timeSlotId, the value that validateAndPlaceOrder and
     * fetchDeliveryCharge check.
     */
    var selectedTime: String? by this::timeSlotId
    var selectedTimeSlot: String? by this::timeSlotId
    var hasHivTest: Boolean = false
    var hasCytologyTest: Boolean = false
    /**
     * These only mirror hasHivTest and hasCytologyTest. They turn true only when other code sets
     * those flags.
     */
    val isHivConsentRequired: Boolean get() = hasHivTest
    val isCytologyConsentRequired: Boolean get() = hasCytologyTest
    /**
     * Delegated to checkoutAddressAdapter. Assigning it replaces the adapter that itemsAdapter
     * also returns.
     */
    var addressAdapter: CheckoutAddressAdapter? by this::checkoutAddressAdapter
    val itemsAdapter: CheckoutAddressAdapter? get() = checkoutAddressAdapter
    val adapter: PaymentMethodAdapter? get() = paymentMethodAdapter
    val servicesAdapter: CartProductAdapter? get() = cartProductAdapter1
    val packagesAdapter: CartProductAdapter? get() = cartProductAdapter2
    val cartItemsAdapter: CartProductAdapter? get() = cartProductAdapter3

    /**
     * Same behaviour as showPatientList, under the name the other checkout classes call.
     */
    fun showSelectedPatients(list: ArrayList<*>?, view: AppCompatTextView, view1: RecyclerView, layout: LinearLayout) =
        showPatientList(list, view, view1, layout)

    /* A patient picked in the add-patient dialog becomes the one the order is booked for */
    fun setPatient(patient: PatientList) {
        // Clearing before adding makes the booking single-patient: a second pick replaces the
        // first rather than adding to it.
        cartList.clear()
        cartList.add(patient)
        // The stored id is read back in showCheckoutDialog. The call fails with
        // NullPointerException if preferences has not been created yet.
        preferences!!.setStr("PatientIDCart", patient.id.toString())
        // The dialog may already be closed or never opened, so it is dismissed only while it is
        // showing.
        if (addPatientDialog?.isShowing == true) addPatientDialog!!.dismiss()
    }

    /* The membership plans screen, for the plan links of the checkout's membership slot */
    fun goToMembershipSubscriptionFragment() {
        startActivity(Intent(this, MembershipListActivity::class.java))
    }

    /*History Back Button*/
    override fun onBackPressed() {
        // The base implementation runs first. Then a "from" value of OtpScreen sends the user to
        // HomeMainScreen instead of the previous screen, and every other value, including the text
        // "null" stored for a missing extra, just finishes.
        super.onBackPressed()
        if (fromScreen != null && fromScreen != "") {
            if (fromScreen == "OtpScreen") {
                startActivity(Intent(this, HomeMainScreen::class.java))
                finish()
            } else {
                finish()
            }
        } else {
            finish()
        }
        // The slide animation is set after finish so that leaving the screen uses it instead of
        // the default transition.
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    /*Loading Patients*/
    fun loadPatients(view: AppCompatTextView, view1: RecyclerView, layout: LinearLayout) {
        // Without New_AppLogin no request is sent, so the views passed in stay as they are.
        if (preferences!!.getBool("New_AppLogin")) {
            val callPatient = ApiUtils.getApiService()
            val call = callPatient.getPatientList(preferences!!.getStr("USERTOKEN").toString())
            call.enqueue(androidx.work.impl.constraints.trackers.h(this, view, view1, layout, 5))
        }
    }
    /*Patient List*/
    fun showPatientList(
        list: ArrayList<*>?, view: AppCompatTextView, view1: RecyclerView, layout: LinearLayout
    ) {

        // A non-empty list shows the patient list, hides the placeholder and turns the button into
        // "Change". The cast does not check element types at run time, so the list must really
        // hold PatientList objects.
        if (list != null && !list.isEmpty()) {

            view1.visibility = View.VISIBLE
            layout.visibility = View.GONE
            view.text = "Change"
            // A new layout manager and a new adapter are built on each call, so the earlier
            // adapter stored in patientAdapter is replaced rather than updated.
            view1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            patientAdapter =
                PatientAdapter(this@CheckoutActivity, list as ArrayList<PatientList>)
            view1.adapter = patientAdapter
            view1.isNestedScrollingEnabled = false
            view1.setHasFixedSize(true)
            view1.itemAnimator = DefaultItemAnimator()

            patientAdapter?.notifyDataSetChanged()

        } else {
            // An empty or null list shows the placeholder and the add/select text instead of the
            // list.
            view.text = resources.getString(R.string.add_select)
            view1.visibility = View.GONE
            layout.visibility = View.VISIBLE
        }
    }

    /*Privacy Policy*/
    fun showPrivacyDialog(
        s: String, s1: String?, infoCheckbox: AppCompatCheckBox
    ) {
        // The checkbox is cleared before the dialog opens. Its checked state is handed to the yes
        // button's listener, which receives this box.
        infoCheckbox.isChecked = false

        val dialog = Dialog(this)
        // Android requires requestFeature before content is set, so the no-title flag must come
        // before setContentView below.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.attributes.windowAnimations = R.style.BottomSheetDialogAnimation
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_login_privacy)
        dialog.setCancelable(false)
        // The policy dialog fills the screen in both directions.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val webView = dialog.findViewById<WebView>(R.id.webView)
        val title = dialog.findViewById<AppCompatTextView>(R.id.title)
        val yesButton = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
        val noButton = dialog.findViewById<AppCompatTextView>(R.id.no_btn)

        title.text = s
        // The policy page is loaded with JavaScript, DOM storage and zoom controls enabled, and a
        // 16-pixel minimum font size.
        webView.settings.javaScriptEnabled = true
        webView.settings.loadsImagesAutomatically = true
        webView.settings.allowContentAccess = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.builtInZoomControls = true
        webView.settings.domStorageEnabled = true
        webView.settings.displayZoomControls = true
        webView.settings.minimumFontSize = 16
        webView.settings.setNeedInitialFocus(true)
        webView.webChromeClient = CheckoutChromeClient()
        webView.webViewClient = ExternalLinkWebViewClient(this, webView)

        webView.requestFocus()

        // A missing link, an empty string or the literal text "null" (which a toString() of a null
        // value produces) all fall back to the privacyPolicy URL saved in preferences.
        if (s1 == null || s1 == "" || s1 == "null") {
            val url = preferences!!.getStr("privacyPolicy")
            webView.loadUrl(url!!)
        } else {
            webView.loadUrl(s1)
        }



        // Passing 0 with the dialog and the checkbox lets the yes listener act on both of them;
        // the no button gets the dismiss listener.
        yesButton.setOnClickListener(ActionClickListener(0, dialog, infoCheckbox))

        noButton.setOnClickListener(DismissDialogClickListener(dialog, 0))
        // An exception from show(), for example when the activity is no longer running, is only
        // logged, and the method returns with no dialog shown.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*Time Slot Dialog*/
    fun showTimeSlotDialog(timeSlotDate: TextInputEditText) {
        val dialog = Dialog(this)
        // Stored so the slot dialog can still be reached after this method returns.
        timeSlotDialog = dialog
        ch.qos.logback.core.subst.c.c(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog, ch.qos.logback.core.subst.c.b(
                0, R.layout.dialog_select_patient_address, dialog, dialog.window
            )
        ).windowAnimations = R.style.BottomSheetDialogAnimation
        dialog.setCancelable(true)

        // Reuses the address-picker layout: the ids keep their address names, while the title and
        // the empty-state message are replaced with slot texts and the add-new-address row is
        // hidden.
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.addressList)
        val relativeLayout = dialog.findViewById<RelativeLayout>(R.id.placeHolder)
        val linearLayout2 = dialog.findViewById<LinearLayout>(R.id.addNewAddress)
        val linearLayout = dialog.findViewById<LinearLayout>(R.id.loadingLayout)

        // The loading view is shown and both the list and the placeholder are hidden until
        // TimeSlotCallback receives the response.
        linearLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        relativeLayout.visibility = View.GONE

        val appCompatTextView3 = dialog.findViewById<AppCompatTextView>(R.id.cancelButton)
        val appCompatTextView2 = dialog.findViewById<AppCompatTextView>(R.id.placeHolderMessage)
        val appCompatTextView1 = dialog.findViewById<AppCompatTextView>(R.id.title)

        appCompatTextView2.text = resources.getString(R.string.today_s_time_slots_are_exhausted_can_you_try_tomorrow)
        appCompatTextView1.text = resources.getString(R.string.select_time_slot)
        linearLayout2.visibility = View.GONE

        appCompatTextView3.setOnClickListener(CheckoutActionListener(dialog, this, timeSlotDate, 2))

        try {
            // Slots are requested for the saved CITYID and for selectedDate, so a date must be
            // chosen before this dialog is useful.
            val getTimeSlotInput = TimeSlotInput().apply {
                city_id = preferences!!.getInt("CITYID")
                date = selectedDate.toString()
            }
            val apiService = ApiUtils.getApiService()
            val call = apiService.getTimeSlot(preferences!!.getStr("USERTOKEN").toString(), getTimeSlotInput)
            // The callback gets the loading view, the placeholder, the list and the date field, so
            // it can switch from the loading state to either the list or the no-slots message.
            call.enqueue(TimeSlotCallback(this, linearLayout, relativeLayout, recyclerView, timeSlotDate))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each failure of show() is only logged, so a dialog that cannot attach leaves the screen
        // unchanged with no error to the user.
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

    /*Setup DatePicker*/
    fun showDatePicker(timeSlotDate: TextInputEditText) {
        // on below line we are getting the instance of a calendar.
        val currentDate = Calendar.getInstance()
        // The picker opens on today's year, month and day. Months from Calendar are zero-based,
        // which is the form DatePickerDialog expects.
        val mYear = currentDate.get(Calendar.YEAR)
        val mMonth = currentDate.get(Calendar.MONTH)
        val mDay = currentDate.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            this, TimeSlotDateListener(timeSlotDate, this@CheckoutActivity), mYear, mMonth, mDay
        )
        val currentTimeMillis = currentDate.timeInMillis
        val calendar2 = Calendar.getInstance()
        // The cutoff is 21:00:00 today in the device time zone.
        calendar2[Calendar.HOUR_OF_DAY] = 21
        calendar2[Calendar.MINUTE] = 0
        calendar2[Calendar.SECOND] = 0
        // After the cutoff, the earliest pickable day is tomorrow; before it, today. For example,
        // at 21:30 the picker starts tomorrow, and at 20:59 today is still allowed. The variable
        // named firstDayOfNextMonth actually holds tomorrow at the current time.
        if (currentDate.after(calendar2)) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val firstDayOfNextMonth = calendar.time
            datePickerDialog.datePicker.minDate = firstDayOfNextMonth.time
            datePickerDialog.show()
        } else {
            datePickerDialog.datePicker.minDate = currentTimeMillis
            datePickerDialog.show()
        }
    }

    /*PhonePe*/
    fun checkPaymentStatus() {
        // The transaction id comes from AppointmentREFERENCEID, so that key must be saved before
        // the payment app returns, or the check asks about an empty or stale id.
        val merchantTransactionIdInput: CreateOrderPhonePeInput = CreateOrderPhonePeInput()
        merchantTransactionIdInput.merchantTransactionId = preferences!!.getStr("AppointmentREFERENCEID")
        val call = ApiUtils.getApiService()
        val myData = call.checkOnlinePaymentStatus(preferences!!.getStr("USERTOKEN").toString(), merchantTransactionIdInput)
        // The status response goes to CheckoutCallback4 with mode 0, which is the same class
        // setupRecyclerViews uses with mode 2.
        myData.enqueue(CheckoutCallback4(this, 0))
    }

    /*Add Patient*/
    fun showAddPatientDialog(
        addPatient: AppCompatTextView, patientList: RecyclerView, layoutPatient: LinearLayout
    ) {
        val dialog = Dialog(this)
        // Stored so that setPatient can dismiss this dialog once a patient is picked.
        addPatientDialog = dialog
        ch.qos.logback.core.subst.c.c(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog, ch.qos.logback.core.subst.c.b(
                0, R.layout.dialog_cart_add_patient, dialog, dialog.window
            )
        ).windowAnimations = R.style.BottomSheetDialogAnimation
        dialog.setCancelable(true)

        val recyclerView1 = dialog.findViewById<RecyclerView>(R.id.patientList)
        val relativeLayout = dialog.findViewById<RelativeLayout>(R.id.placeHolder)
        val linearLayout2 = dialog.findViewById<LinearLayout>(R.id.addNewPatient)
        val linearLayout = dialog.findViewById<LinearLayout>(R.id.loadingLayout)
        // The list starts hidden behind the loading view. Without New_AppLogin no request is sent,
        // so the loading view stays visible.
        linearLayout.visibility = View.VISIBLE
        recyclerView1.visibility = View.GONE
        relativeLayout.visibility = View.GONE

        val appCompatTextView3 = dialog.findViewById<AppCompatTextView>(R.id.cancelButton)
        // Mode 0 is the add-patient action. showAddressDialog uses the same listener class with
        // mode 1 for a new address.
        linearLayout2.setOnClickListener(CheckoutDialogClickListener(dialog, this, 0))

        appCompatTextView3.setOnClickListener(DismissDialogClickListener(dialog, 5))

        if (preferences!!.getBool("New_AppLogin")) {
            val api = ApiUtils.getApiService()
            val call = api.getPatientList(preferences!!.getStr("USERTOKEN").toString())
            // The callback gets the dialog's own list and loading views as well as the checkout
            // screen's patient views, so a pick can update both.
            call.enqueue(PatientListCallback(this, recyclerView1, linearLayout, relativeLayout, addPatient, patientList, layoutPatient))
        }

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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code 777 is handled. A cancelled result, or a missing data intent, does
        // nothing and sends no status check.
        if (requestCode == paymentRequestCode) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                try {
                    val status = data.getStringExtra("response")
                    // The "response" extra only has to contain SUCCESS somewhere. The real outcome
                    // is then asked of the server by checkPaymentStatus; any other text is
                    // ignored.
                    if (status != null && status.contains("SUCCESS")) {
                        checkPaymentStatus()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /*OnCreate Method*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent, and its root must be a RelativeLayout because it
        // is cast to one when the binding is built.
        val inflate = layoutInflater.inflate(R.layout.activity_checkout_screen1, null, false)

        // A required view missing from the layout fails with its resource name
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))

        // Every lookup below uses a nullable cast: a missing view gives null and throws the
        // missing-view error, while a view of another type throws ClassCastException. Either one
        // stops onCreate.
        val termsConditionsText = com.bumptech.glide.b.h(inflate, R.id.TermsConditionsLayout) as LinearLayout?
            ?: throw missingView(R.id.TermsConditionsLayout)
        val instructionsText = com.bumptech.glide.b.h(inflate, R.id.addInstructions) as AppCompatTextView?
            ?: throw missingView(R.id.addInstructions)
        val addMembershipPlan = com.bumptech.glide.b.h(inflate, R.id.addMembershipPlan) as AppCompatTextView?
            ?: throw missingView(R.id.addMembershipPlan)
        val tipAmount = com.bumptech.glide.b.h(inflate, R.id.addTip) as AppCompatTextView?
            ?: throw missingView(R.id.addTip)
        // The result is discarded; this lookup only makes sure the view exists, with the same
        // failure as the others.
        com.bumptech.glide.b.h(inflate, R.id.animationView) as LottieAnimationView?
            ?: throw missingView(R.id.animationView)
        val appliedCouponAmount = com.bumptech.glide.b.h(inflate, R.id.appliedCouponAmount) as AppCompatTextView?
            ?: throw missingView(R.id.appliedCouponAmount)
        val applied_coupon_amount_layout = com.bumptech.glide.b.h(inflate, R.id.appliedCouponAmountLayout) as RelativeLayout?
            ?: throw missingView(R.id.appliedCouponAmountLayout)
        val coupon_amount_title = com.bumptech.glide.b.h(inflate, R.id.appliedCouponTitle) as AppCompatTextView?
            ?: throw missingView(R.id.appliedCouponTitle)
        val appliedWalletAmount = com.bumptech.glide.b.h(inflate, R.id.appliedWalletAmount) as AppCompatTextView?
            ?: throw missingView(R.id.appliedWalletAmount)
        val appliedWalletAmountLayout = com.bumptech.glide.b.h(inflate, R.id.appliedWalletAmountLayout) as RelativeLayout?
            ?: throw missingView(R.id.appliedWalletAmountLayout)
        val apply_bogo_details_code = com.bumptech.glide.b.h(inflate, R.id.apply_bogo_details_code) as LinearLayout?
            ?: throw missingView(R.id.apply_bogo_details_code)
        val apply_button = com.bumptech.glide.b.h(inflate, R.id.apply_button) as AppCompatTextView?
            ?: throw missingView(R.id.apply_button)
        val apply_coupon_redeem = com.bumptech.glide.b.h(inflate, R.id.apply_coupon_redeem) as MaterialCardView?
            ?: throw missingView(R.id.apply_coupon_redeem)
        val availableWalletBalance = com.bumptech.glide.b.h(inflate, R.id.availableWalletBalance) as AppCompatTextView?
            ?: throw missingView(R.id.availableWalletBalance)
        val back_button = com.bumptech.glide.b.h(inflate, R.id.back_button) as AppCompatImageView?
            ?: throw missingView(R.id.back_button)
        val booking_button = com.bumptech.glide.b.h(inflate, R.id.booking_button) as LinearLayout?
            ?: throw missingView(R.id.booking_button)
        val bottomAmountBar = com.bumptech.glide.b.h(inflate, R.id.bottomAmountBar) as MaterialCardView?
            ?: throw missingView(R.id.bottomAmountBar)
        com.bumptech.glide.b.h(inflate, R.id.bottom_container) as RelativeLayout?
            ?: throw missingView(R.id.bottom_container)
        val call_button = com.bumptech.glide.b.h(inflate, R.id.call_button) as LinearLayout?
            ?: throw missingView(R.id.call_button)
        val cartRecyclerViewMain = com.bumptech.glide.b.h(inflate, R.id.cartList2) as RecyclerView?
            ?: throw missingView(R.id.cartList2)
        com.bumptech.glide.b.h(inflate, R.id.cartTestList) as LinearLayout?
            ?: throw missingView(R.id.cartTestList)
        com.bumptech.glide.b.h(inflate, R.id.closeDialog) as AppCompatImageView?
            ?: throw missingView(R.id.closeDialog)
        val coupon_image = com.bumptech.glide.b.h(inflate, R.id.couponImage) as AppCompatImageView?
            ?: throw missingView(R.id.couponImage)
        val coupon_next_unlock_instructions = com.bumptech.glide.b.h(inflate, R.id.coupon_next_unlock_instructions) as AppCompatTextView?
            ?: throw missingView(R.id.coupon_next_unlock_instructions)
        val coupon_next_unlock_instructions1 = com.bumptech.glide.b.h(inflate, R.id.coupon_next_unlock_instructions1) as AppCompatTextView?
            ?: throw missingView(R.id.coupon_next_unlock_instructions1)
        val coupon_next_unlock_layout = com.bumptech.glide.b.h(inflate, R.id.coupon_next_unlock_layout) as MaterialCardView?
            ?: throw missingView(R.id.coupon_next_unlock_layout)
        val coupon_next_unlock_title_layout = com.bumptech.glide.b.h(inflate, R.id.coupon_next_unlock_title_layout) as AppCompatTextView?
            ?: throw missingView(R.id.coupon_next_unlock_title_layout)
        val coupon_text = com.bumptech.glide.b.h(inflate, R.id.coupon_text) as TextInputEditText?
            ?: throw missingView(R.id.coupon_text)
        val coupon_unlock_instructions = com.bumptech.glide.b.h(inflate, R.id.coupon_unlock_instructions) as AppCompatTextView?
            ?: throw missingView(R.id.coupon_unlock_instructions)
        val coupon_unlock_layout = com.bumptech.glide.b.h(inflate, R.id.coupon_unlock_layout) as MaterialCardView?
            ?: throw missingView(R.id.coupon_unlock_layout)
        val cytologyConsentForm = com.bumptech.glide.b.h(inflate, R.id.cytologyconsentform) as AppCompatCheckBox?
            ?: throw missingView(R.id.cytologyconsentform)
        val diagnosticTestKitCharge = com.bumptech.glide.b.h(inflate, R.id.diagnosticTestKitCharge) as AppCompatTextView?
            ?: throw missingView(R.id.diagnosticTestKitCharge)
        val diagnosticTestKitChargeFree = com.bumptech.glide.b.h(inflate, R.id.diagnosticTestKitChargeFree) as AppCompatTextView?
            ?: throw missingView(R.id.diagnosticTestKitChargeFree)
        val diagnosticTestKitChargeLayout = com.bumptech.glide.b.h(inflate, R.id.diagnosticTestKitChargeLayout) as RelativeLayout?
            ?: throw missingView(R.id.diagnosticTestKitChargeLayout)
        val enterAmountLayout = com.bumptech.glide.b.h(inflate, R.id.enterAmountLayout) as RelativeLayout?
            ?: throw missingView(R.id.enterAmountLayout)
        com.bumptech.glide.b.h(inflate, R.id.errors) as AppCompatTextView?
            ?: throw missingView(R.id.errors)
        com.bumptech.glide.b.h(inflate, R.id.errors1) as AppCompatTextView?
            ?: throw missingView(R.id.errors1)
        val errors_try_again = com.bumptech.glide.b.h(inflate, R.id.errorsTryAgain) as AppCompatTextView?
            ?: throw missingView(R.id.errorsTryAgain)
        val explore_button = com.bumptech.glide.b.h(inflate, R.id.exploreButton) as AppCompatTextView?
            ?: throw missingView(R.id.exploreButton)
        com.bumptech.glide.b.h(inflate, R.id.gif) as GifImageView?
            ?: throw missingView(R.id.gif)
        com.bumptech.glide.b.h(inflate, R.id.haveBuy1Get1Code) as AppCompatTextView?
            ?: throw missingView(R.id.haveBuy1Get1Code)
        val hivConsentForm = com.bumptech.glide.b.h(inflate, R.id.hivconsentform) as AppCompatCheckBox?
            ?: throw missingView(R.id.hivconsentform)
        val home_button = com.bumptech.glide.b.h(inflate, R.id.home_button) as LinearLayout?
            ?: throw missingView(R.id.home_button)
        val membershipAmount = com.bumptech.glide.b.h(inflate, R.id.membershipAmount) as AppCompatTextView?
            ?: throw missingView(R.id.membershipAmount)
        val membershipAmount1 = com.bumptech.glide.b.h(inflate, R.id.membershipAmount1) as AppCompatTextView?
            ?: throw missingView(R.id.membershipAmount1)
        val membershipAmountLayout = com.bumptech.glide.b.h(inflate, R.id.membershipAmountLayout) as RelativeLayout?
            ?: throw missingView(R.id.membershipAmountLayout)
        val membershipDuration = com.bumptech.glide.b.h(inflate, R.id.membershipDuration) as AppCompatTextView?
            ?: throw missingView(R.id.membershipDuration)
        val membershipName = com.bumptech.glide.b.h(inflate, R.id.membershipName) as AppCompatTextView?
            ?: throw missingView(R.id.membershipName)
        val membershipSlider = com.bumptech.glide.b.h(inflate, R.id.membershipSlider) as SliderView?
            ?: throw missingView(R.id.membershipSlider)
        val membershipSliderLayout = com.bumptech.glide.b.h(inflate, R.id.membershipSliderLayout) as RelativeLayout?
            ?: throw missingView(R.id.membershipSliderLayout)
        com.bumptech.glide.b.h(inflate, R.id.membershipSliderTitle) as AppCompatTextView?
            ?: throw missingView(R.id.membershipSliderTitle)
        val membershipStartDuration = com.bumptech.glide.b.h(inflate, R.id.membershipStartDuration) as AppCompatTextView?
            ?: throw missingView(R.id.membershipStartDuration)
        val membershipTitle1 = com.bumptech.glide.b.h(inflate, R.id.membershipTitle1) as AppCompatTextView?
            ?: throw missingView(R.id.membershipTitle1)
        com.bumptech.glide.b.h(inflate, R.id.message) as AppCompatTextView?
            ?: throw missingView(R.id.message)
        com.bumptech.glide.b.h(inflate, R.id.next12) as AppCompatImageView?
            ?: throw missingView(R.id.next12)
        com.bumptech.glide.b.h(inflate, R.id.next123) as AppCompatImageView?
            ?: throw missingView(R.id.next123)
        com.bumptech.glide.b.h(inflate, R.id.packageImage) as ShapeableImageView?
            ?: throw missingView(R.id.packageImage)
        val patientList = com.bumptech.glide.b.h(inflate, R.id.packageList) as RecyclerView?
            ?: throw missingView(R.id.packageList)
        val patientTitle = com.bumptech.glide.b.h(inflate, R.id.packageTitle) as LinearLayout?
            ?: throw missingView(R.id.packageTitle)
        val payNow = com.bumptech.glide.b.h(inflate, R.id.payNow) as AppCompatTextView?
            ?: throw missingView(R.id.payNow)
        val peakAmount = com.bumptech.glide.b.h(inflate, R.id.peakAmount) as AppCompatTextView?
            ?: throw missingView(R.id.peakAmount)
        val peakAmountLayout = com.bumptech.glide.b.h(inflate, R.id.peakAmountLayout) as RelativeLayout?
            ?: throw missingView(R.id.peakAmountLayout)
        val placeHolder = com.bumptech.glide.b.h(inflate, R.id.placeHolder) as RelativeLayout?
            ?: throw missingView(R.id.placeHolder)
        val planDetails = com.bumptech.glide.b.h(inflate, R.id.planDetails) as AppCompatTextView?
            ?: throw missingView(R.id.planDetails)
        val planName = com.bumptech.glide.b.h(inflate, R.id.planName) as AppCompatTextView?
            ?: throw missingView(R.id.planName)
        val profile_button = com.bumptech.glide.b.h(inflate, R.id.profile_button) as LinearLayout?
            ?: throw missingView(R.id.profile_button)
        com.bumptech.glide.b.h(inflate, R.id.recommendedContent) as LinearLayout?
            ?: throw missingView(R.id.recommendedContent)
        val reminder_text = com.bumptech.glide.b.h(inflate, R.id.reminderText) as AppCompatTextView?
            ?: throw missingView(R.id.reminderText)
        val reminder_text1 = com.bumptech.glide.b.h(inflate, R.id.reminderText1) as AppCompatTextView?
            ?: throw missingView(R.id.reminderText1)
        val remove_button = com.bumptech.glide.b.h(inflate, R.id.remove_button) as AppCompatTextView?
            ?: throw missingView(R.id.remove_button)
        val removeMembershipPlan = com.bumptech.glide.b.h(inflate, R.id.removeMembershipPlan) as AppCompatTextView?
            ?: throw missingView(R.id.removeMembershipPlan)
        val sampleCollectionCharge = com.bumptech.glide.b.h(inflate, R.id.sampleCollectionCharge) as AppCompatTextView?
            ?: throw missingView(R.id.sampleCollectionCharge)
        val sampleCollectionChargeFree = com.bumptech.glide.b.h(inflate, R.id.sampleCollectionChargeFree) as AppCompatTextView?
            ?: throw missingView(R.id.sampleCollectionChargeFree)
        val sampleCollectionChargeLayout = com.bumptech.glide.b.h(inflate, R.id.sampleCollectionChargeLayout) as RelativeLayout?
            ?: throw missingView(R.id.sampleCollectionChargeLayout)
        val savedInstructions = com.bumptech.glide.b.h(inflate, R.id.savedInstructions) as AppCompatTextView?
            ?: throw missingView(R.id.savedInstructions)
        val scrollView = com.bumptech.glide.b.h(inflate, R.id.scrollView) as NestedScrollView?
            ?: throw missingView(R.id.scrollView)
        val search_button = com.bumptech.glide.b.h(inflate, R.id.search_button) as LinearLayout?
            ?: throw missingView(R.id.search_button)
        val selectDate = com.bumptech.glide.b.h(inflate, R.id.selectDate) as LinearLayout?
            ?: throw missingView(R.id.selectDate)
        val selectTime = com.bumptech.glide.b.h(inflate, R.id.selectTime) as LinearLayout?
            ?: throw missingView(R.id.selectTime)
        val serverErrorLayout = com.bumptech.glide.b.h(inflate, R.id.serverErrorLayout) as RelativeLayout?
            ?: throw missingView(R.id.serverErrorLayout)
        com.bumptech.glide.b.h(inflate, R.id.testImage) as ShapeableImageView?
            ?: throw missingView(R.id.testImage)
        val testList = com.bumptech.glide.b.h(inflate, R.id.testList) as RecyclerView?
            ?: throw missingView(R.id.testList)
        val testTitle = com.bumptech.glide.b.h(inflate, R.id.testTitle) as LinearLayout?
            ?: throw missingView(R.id.testTitle)
        val timeSlot = com.bumptech.glide.b.h(inflate, R.id.timeSlot) as TextInputEditText?
            ?: throw missingView(R.id.timeSlot)
        val timeSlotDate = com.bumptech.glide.b.h(inflate, R.id.timeSlotDate) as TextInputEditText?
            ?: throw missingView(R.id.timeSlotDate)
        val tipAmount1 = com.bumptech.glide.b.h(inflate, R.id.tipAmount) as AppCompatTextView?
            ?: throw missingView(R.id.tipAmount)
        val tipAmountLayout = com.bumptech.glide.b.h(inflate, R.id.tipAmountLayout) as RelativeLayout?
            ?: throw missingView(R.id.tipAmountLayout)
        com.bumptech.glide.b.h(inflate, R.id.topBarLayout) as MaterialCardView?
            ?: throw missingView(R.id.topBarLayout)
        val total = com.bumptech.glide.b.h(inflate, R.id.total) as AppCompatTextView?
            ?: throw missingView(R.id.total)
        val total2 = com.bumptech.glide.b.h(inflate, R.id.total2) as AppCompatTextView?
            ?: throw missingView(R.id.total2)
        val useWalletAmount = com.bumptech.glide.b.h(inflate, R.id.useWalletAmount) as AppCompatTextView?
            ?: throw missingView(R.id.useWalletAmount)
        val userMembership = com.bumptech.glide.b.h(inflate, R.id.userMembership) as LinearLayout?
            ?: throw missingView(R.id.userMembership)
        com.bumptech.glide.b.h(inflate, R.id.walletAmountLayout) as RelativeLayout?
            ?: throw missingView(R.id.walletAmountLayout)
        val walletDetails = com.bumptech.glide.b.h(inflate, R.id.walletDetails) as MaterialCardView?
            ?: throw missingView(R.id.walletDetails)
        val walletEnteredAmount = com.bumptech.glide.b.h(inflate, R.id.walletEnteredAmount) as TextInputEditText?
            ?: throw missingView(R.id.walletEnteredAmount)
        com.bumptech.glide.b.h(inflate, R.id.walletLogo) as AppCompatImageView?
            ?: throw missingView(R.id.walletLogo)
        com.bumptech.glide.b.h(inflate, R.id.walletLogo2) as AppCompatImageView?
            ?: throw missingView(R.id.walletLogo2)
        val walletPayment = com.bumptech.glide.b.h(inflate, R.id.walletPayment) as RelativeLayout?
            ?: throw missingView(R.id.walletPayment)
        val walletSelection = com.bumptech.glide.b.h(inflate, R.id.walletSelection) as AppCompatImageView?
            ?: throw missingView(R.id.walletSelection)
        com.bumptech.glide.b.h(inflate, R.id.walletText) as AppCompatTextView?
            ?: throw missingView(R.id.walletText)
        val youSavedCashbackText = com.bumptech.glide.b.h(inflate, R.id.youSavedCashbackText) as AppCompatTextView?
            ?: throw missingView(R.id.youSavedCashbackText)
        // No cast here, so any kind of View is accepted for youSavedLine.
        val youSavedLine = com.bumptech.glide.b.h(inflate, R.id.youSavedLine)
            ?: throw missingView(R.id.youSavedLine)
        val youSavedMembershipCashbackText = com.bumptech.glide.b.h(inflate, R.id.youSavedMembershipCashbackText) as AppCompatTextView?
            ?: throw missingView(R.id.youSavedMembershipCashbackText)
        val youSavedText = com.bumptech.glide.b.h(inflate, R.id.youSavedText) as AppCompatTextView?
            ?: throw missingView(R.id.youSavedText)
        val yourOverallSaving = com.bumptech.glide.b.h(inflate, R.id.yourOverallSaving) as AppCompatTextView?
            ?: throw missingView(R.id.yourOverallSaving)

        // The constructor arguments are positional, so their order must match
        // ScreenLayoutBinding's parameter list. Swapping two views of the same type would still
        // compile but bind the wrong views.
        activityCheckoutScreenBinding = ScreenLayoutBinding(
            inflate as RelativeLayout,
            termsConditionsText,
            instructionsText,
            addMembershipPlan,
            tipAmount,
            appliedCouponAmount,
            applied_coupon_amount_layout,
            coupon_amount_title,
            appliedWalletAmount,
            appliedWalletAmountLayout,
            apply_bogo_details_code,
            apply_button,
            apply_coupon_redeem,
            availableWalletBalance,
            back_button,
            booking_button,
            bottomAmountBar,
            call_button,
            cartRecyclerViewMain,
            coupon_image,
            coupon_next_unlock_instructions,
            coupon_next_unlock_instructions1,
            coupon_next_unlock_layout,
            coupon_next_unlock_title_layout,
            coupon_text,
            coupon_unlock_instructions,
            coupon_unlock_layout,
            cytologyConsentForm,
            diagnosticTestKitCharge,
            diagnosticTestKitChargeFree,
            diagnosticTestKitChargeLayout,
            enterAmountLayout,
            errors_try_again,
            explore_button,
            hivConsentForm,
            home_button,
            membershipAmount,
            membershipAmount1,
            membershipAmountLayout,
            membershipDuration,
            membershipName,
            membershipSlider,
            membershipSliderLayout,
            membershipStartDuration,
            membershipTitle1,
            patientList,
            patientTitle,
            payNow,
            peakAmount,
            peakAmountLayout,
            placeHolder,
            planDetails,
            planName,
            profile_button,
            reminder_text,
            reminder_text1,
            remove_button,
            removeMembershipPlan,
            sampleCollectionCharge,
            sampleCollectionChargeFree,
            sampleCollectionChargeLayout,
            savedInstructions,
            scrollView,
            search_button,
            selectDate,
            selectTime,
            serverErrorLayout,
            testList,
            testTitle,
            timeSlot,
            timeSlotDate,
            tipAmount1,
            tipAmountLayout,
            total,
            total2,
            useWalletAmount,
            userMembership,
            walletDetails,
            walletEnteredAmount,
            walletPayment,
            walletSelection,
            youSavedCashbackText,
            youSavedLine,
            youSavedMembershipCashbackText,
            youSavedText,
            yourOverallSaving
        )

        // The binding's root becomes the content view, so every binding field refers to views that
        // are now on screen.
        setContentView(activityCheckoutScreenBinding.rootLayout)
        // The screen stays on while this window is shown, including during payment processing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        preferences = AppPreferences(this)
        // Instructions from an earlier visit are cleared each time the screen is created;
        // clearSavedPreferences clears the same key.
        preferences!!.setStr("savedInstructions", "")
        LocalDatabaseHelper(this, 1)

        // toString() on a null extra yields "null", which is why fromScreen is never null after
        // this line.
        fromScreen = (intent.getStringExtra("from") as String?).toString()
        // Each analytics event is logged with a date and time stamp. An exception from any of the
        // three SDKs is caught, so analytics failures never stop the screen from opening.
        try {
            val grtLocalInstance: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            grtLocalInstance.logEvent("CheckoutScreen", null)

            val map = HashMap<String, Any>()
            val logger: CallbackDispatcher = CallbackDispatcher.newLogger(this)
            val bundle = Bundle()
            bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
            bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
            logger.logEvent("CheckoutScreen", bundle)
            map["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
            map["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

            AppsFlyerLib.getInstance().logEvent(applicationContext, "CheckoutScreen", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        isWalletEnabled = false

        val appId = "YOUR_PHONEPE_MERCHANT_ID"
        val buildId = "YOUR_PHONEPE_APP_ID"
        val environment = PhonePeEnvironment.RELEASE
        // PhonePe is set up in the release environment before any payment flow on this screen can
        // start.
        PhonePe.init(this, environment, appId, buildId)

        if (preferences!!.getBool("New_AppLogin")) {
            // A flow id is set only for a logged-in user with a non-empty stored mobile number.
            // Init and signature errors are only logged.
            if (preferences!!.getStr("USERMOBILE") != null && !ch.qos.logback.core.subst.c.p(preferences, "USERMOBILE", "")) {
                try {
                    val mobile_no = preferences!!.getStr("USERMOBILE").toString()
                    PhonePe.setFlowId(mobile_no)
                    PhonePe.getPackageSignature()
                } catch (e: PhonePeInitException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        // Every CheckoutClickListener in onCreate gets this activity and a number; each number
        // from 0 to 19 is used exactly once, so reusing one would give two views the same action.
        activityCheckoutScreenBinding.infoIcon.setOnClickListener(CheckoutClickListener(this, 17))

        // Saved instructions are shown with a remove label; otherwise the note row is hidden and
        // the prompt text is shown.
        if (preferences!!.getStr("savedInstructions") != null && !ch.qos.logback.core.subst.c.p(preferences, "savedInstructions", "")) {
            activityCheckoutScreenBinding.bottomActionText.visibility = View.VISIBLE
            activityCheckoutScreenBinding.bottomActionText.text = preferences!!.getStr("savedInstructions")
            activityCheckoutScreenBinding.titleText.text = resources.getString(R.string.remove_instructions)
        } else {
            activityCheckoutScreenBinding.bottomActionText.visibility = View.GONE
            activityCheckoutScreenBinding.titleText.text = resources.getString(R.string.any_note_or_information_to_the_collection_executive_leave_here)
        }

        activityCheckoutScreenBinding.titleText.setOnClickListener(CheckoutClickListener(this, 8))

        activityCheckoutScreenBinding.detailText.setOnClickListener(CheckoutClickListener(this, 9))
        try {
            if (intent != null) {
                intent.action
                val data: Uri? = intent.data

                data.toString()

                // Every branch, including a missing intent data and a thrown exception, calls
                // refreshCartData, so the cart always loads once whatever link opened the screen.
                if (data != null) {
                    if (data.toString().contains("https://applists.example/cart")) refreshCartData()
                    else if (data.toString().contains("https://app.example/cart")) refreshCartData()
                    else refreshCartData()
                } else {
                    refreshCartData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            refreshCartData()
        }

        activityCheckoutScreenBinding.walletText.setOnClickListener(CheckoutClickListener(this, 10))

        activityCheckoutScreenBinding.walletAmountText.setOnClickListener(CheckoutClickListener(this, 11))

        activityCheckoutScreenBinding.infoCard.setOnClickListener(CheckoutClickListener(this, 12))

        activityCheckoutScreenBinding.paymentCard.setOnClickListener(CheckoutClickListener(this, 13))

        activityCheckoutScreenBinding.cardActionsLayout.setOnClickListener(CheckoutClickListener(this, 14))

        activityCheckoutScreenBinding.listContainer.setOnClickListener(CheckoutClickListener(this, 15))

        activityCheckoutScreenBinding.sectionOneLayout.setOnClickListener(CheckoutClickListener(this, 16))

        activityCheckoutScreenBinding.listLayout.setOnClickListener(CheckoutClickListener(this, 18))

        activityCheckoutScreenBinding.totalLayout.setOnClickListener(CheckoutClickListener(this, 19))

        activityCheckoutScreenBinding.addressText.setOnClickListener(CheckoutClickListener(this, 0))

        // A saved date is shown in the binding field lastNameInput and copied into selectedDate.
        // Otherwise both are emptied.
        if (preferences!!.getStr("timeSlotDate") != null && !ch.qos.logback.core.subst.c.p(preferences, "timeSlotDate", "")) {
            activityCheckoutScreenBinding.lastNameInput.setText(preferences!!.getStr("timeSlotDate"))
            selectedDate = preferences!!.getStr("timeSlotDate")
        } else {
            activityCheckoutScreenBinding.lastNameInput.setText("")
            selectedDate = ""
        }

        // The slot id is restored only when a slot name is saved, so an id saved without a name is
        // ignored and timeSlotId becomes "".
        if (preferences!!.getStr("timeSlotName") != null && !ch.qos.logback.core.subst.c.p(preferences, "timeSlotName", "")) {
            activityCheckoutScreenBinding.firstNameInput.setText(preferences!!.getStr("timeSlotName"))
            timeSlotId = preferences!!.getStr("timeSlotId")
        } else {
            activityCheckoutScreenBinding.firstNameInput.setText("")
            timeSlotId = ""
        }

        activityCheckoutScreenBinding.errorLayout.setOnClickListener(CheckoutClickListener(this, 1))

        activityCheckoutScreenBinding.saveCardCheckBox.setOnClickListener(CheckoutClickListener(this, 2))

        activityCheckoutScreenBinding.termsCheckBox.setOnClickListener(CheckoutClickListener(this, 3))

        activityCheckoutScreenBinding.actionLayout.setOnClickListener(CheckoutClickListener(this, 4))

        activityCheckoutScreenBinding.sectionTwoLayout.setOnClickListener(CheckoutClickListener(this, 5))

        activityCheckoutScreenBinding.sectionThreeLayout.setOnClickListener(CheckoutClickListener(this, 6))

        val from = intent.getStringExtra("from")

        // The same "from" extra that decides back navigation also opens the checkout dialog: "1"
        // opens it at the Address step and "2" at the Patient step. Any other value opens nothing.
        if (from != null) {
            if (from != "") {
                if (from == "1") {
                    showCheckoutDialog("Address")
                }
                if (from == "2") {
                    showCheckoutDialog("Patient")
                }
            }
        }

        activityCheckoutScreenBinding.summaryTitleText.setOnClickListener(CheckoutClickListener(this, 7))
    }


    override fun onResume() {
        super.onResume()
        // When the activity resumes with the processing dialog still open, for example after
        // another activity returns, the dialog is closed and summaryTitleText, which
        // validateAndPlaceOrder hides, is shown again.
        if (orderProcessingDialog != null && orderProcessingDialog!!.isShowing) {
            orderProcessingDialog!!.dismiss()
            activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
        }
    }

    /*Validate Checkout*/
    fun validateAndPlaceOrder() {
        // Hidden while the checks run. Checks are made in this order: patient, date, time slot,
        // payment method, then wallet amount when the wallet is enabled, then address. The first
        // failure decides which message string is shown.
        activityCheckoutScreenBinding.summaryTitleText.visibility = View.GONE
        if (cartList.isNotEmpty()) {
            if (selectedDate != null && selectedDate != "") {
                if (timeSlotId != null && timeSlotId != "") {
                    if (paymentMethodId != null && paymentMethodId != "") {
                        // With the wallet enabled, a zero walletAmount stops before the address
                        // check. Otherwise the request differs only in its callback:
                        // CheckoutCallback2 here and CheckoutCallback3 in the branch without the
                        // wallet.
                        if (isWalletEnabled == true) {
                            if (walletAmount != 0) {
                                if (selectedAddressId != null && selectedAddressId != "") {
                                    try {
                                        // The server is asked whether service is available at the
                                        // chosen address. The request carries only the address id.
                                        val validateCheckoutInput = CheckServiceInput()
                                        validateCheckoutInput.addressId = selectedAddressId.toString()
                                        val validateCheckoutApi = ApiUtils.getApiService()
                                        val validateCheckoutCall =
                                            validateCheckoutApi.checkAvailableService(preferences!!.getStr("USERTOKEN").toString(), validateCheckoutInput)
                                        validateCheckoutCall.enqueue(
                                            CheckoutCallback2(
                                                this@CheckoutActivity, 0
                                            )
                                        )

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    ch.qos.logback.core.subst.c.j(
                                        this@CheckoutActivity,
                                        R.string.please_select_address,
                                        "getString(...)",
                                        ch.qos.logback.core.subst.c.d(activityCheckoutScreenBinding.summaryTitleText, 0, this@CheckoutActivity),
                                        this@CheckoutActivity
                                    )
                                }
                            } else {
                                ch.qos.logback.core.subst.c.j(
                                    this@CheckoutActivity,
                                    R.string.please_enter_wallet_amount,
                                    "getString(...)",
                                    ch.qos.logback.core.subst.c.d(activityCheckoutScreenBinding.summaryTitleText, 0, this@CheckoutActivity),
                                    this@CheckoutActivity
                                )
                            }
                        } else {
                            if (selectedAddressId != null && selectedAddressId != "") {
                                try {
                                    val validateCheckoutInput = CheckServiceInput()
                                    validateCheckoutInput.addressId = selectedAddressId.toString()
                                    val call = ApiUtils.getApiService()
                                    val responseCall = call.checkAvailableService(
                                        preferences!!.getStr("USERTOKEN").toString(), validateCheckoutInput
                                    )
                                    responseCall.enqueue(CheckoutCallback3(this@CheckoutActivity, 0))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                ch.qos.logback.core.subst.c.j(
                                    this@CheckoutActivity,
                                    R.string.please_select_address,
                                    "getString(...)",
                                    ch.qos.logback.core.subst.c.d(activityCheckoutScreenBinding.summaryTitleText, 0, this@CheckoutActivity),
                                    this@CheckoutActivity
                                )
                            }
                        }
                    } else {
                        ch.qos.logback.core.subst.c.j(
                            this@CheckoutActivity,
                            R.string.please_select_payment_method,
                            "getString(...)",
                            ch.qos.logback.core.subst.c.d(activityCheckoutScreenBinding.summaryTitleText, 0, this@CheckoutActivity),
                            this@CheckoutActivity
                        )
                    }
                } else {
                    ch.qos.logback.core.subst.c.j(
                        this@CheckoutActivity,
                        R.string.please_select_time_slot,
                        "getString(...)",
                        ch.qos.logback.core.subst.c.d(activityCheckoutScreenBinding.summaryTitleText, 0, this@CheckoutActivity),
                        this@CheckoutActivity
                    )
                }
            } else {
                ch.qos.logback.core.subst.c.j(
                    this@CheckoutActivity,
                    R.string.please_select_date,
                    "getString(...)",
                    ch.qos.logback.core.subst.c.d(activityCheckoutScreenBinding.summaryTitleText, 0, this@CheckoutActivity),
                    this@CheckoutActivity
                )
            }
        } else {
            ch.qos.logback.core.subst.c.j(
                this@CheckoutActivity,
                R.string.please_select_patient,
                "getString(...)",
                ch.qos.logback.core.subst.c.d(activityCheckoutScreenBinding.summaryTitleText, 0, this@CheckoutActivity),
                this@CheckoutActivity
            )
        }
    }

    /*Refresh Checkout Data*/
    fun refreshCartData() {
        // A logged-in user's profile is loaded through CheckoutCallback mode 1. A user who is not
        // logged in goes straight to setupRecyclerViews, which fetches the cart itself.
        if (preferences!!.getBool("New_AppLogin")) {
            val cartDataApi = ApiUtils.getApiService()
            val cartDataCall = cartDataApi.getUser(preferences!!.getStr("USERTOKEN").toString())
            cartDataCall.enqueue(CheckoutCallback(this@CheckoutActivity, 1))
        } else
            setupRecyclerViews()

        if (preferences!!.getBool("New_AppLogin")) {
            val membershipApi = ApiUtils.getApiService()
            val membershipCall = membershipApi.getUserMembership(preferences!!.getStr("USERTOKEN").toString())
            membershipCall.enqueue(CheckoutCallback2(this@CheckoutActivity, 1))
        } else {
            // Without login, the membership keys are reset, so showOrderProcessingDialog sends an
            // empty membership_id and an empty membership_cashback unless membershipId is set.
            preferences!!.setInt("USERMEMBERSHIP", 0)
            preferences!!.setInt("USERMEMBERSHIPCASHBACK", 0)
            preferences!!.setStr("USERMEMBERSHIPAPPLIEDCASHBACK", "")
        }
    }

    /*Double click Prevention*/
    fun isDoubleClick(): Boolean {
        // A click within 1000 ms of the last accepted click is rejected, and the window is not
        // restarted. For example, clicks at 0, 600 and 1100 ms: 600 is rejected and 1100 is
        // accepted, because 1100 − 0 ≥ 1000.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    fun showAddressDialog(timeSlotDate: TextInputEditText, booking_button: AppCompatTextView) {
        val dialog = Dialog(this)
        // Stored so the open address dialog can be reached after this method returns.
        addressDialog = dialog
        ch.qos.logback.core.subst.c.c(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog, ch.qos.logback.core.subst.c.b(
                0, R.layout.dialog_select_patient_address, dialog, dialog.window
            )
        ).windowAnimations = R.style.BottomSheetDialogAnimation
        dialog.setCancelable(true)

        val recyclerView = dialog.findViewById<RecyclerView>(R.id.addressList)
        val relativeLayout = dialog.findViewById<RelativeLayout>(R.id.placeHolder)
        val linearLayout2 = dialog.findViewById<LinearLayout>(R.id.addNewAddress)
        val linearLayout = dialog.findViewById<LinearLayout>(R.id.loadingLayout)

        linearLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        relativeLayout.visibility = View.GONE

        val appCompatTextView3 = dialog.findViewById<AppCompatTextView>(R.id.cancelButton)
        // Mode 1 of the dialog listener is used for the add-new-address row; showAddPatientDialog
        // uses mode 0.
        linearLayout2.setOnClickListener(CheckoutDialogClickListener(dialog, this, 1))

        appCompatTextView3.setOnClickListener(androidx.media3.ui.s(dialog, this, timeSlotDate, booking_button, 2))
        try {
            val call = ApiUtils.getApiService()
            val apiCall = call.getAddress(preferences!!.getStr("USERTOKEN").toString())
            // AddressCallback gets the loading, placeholder and list views plus the date field and
            // booking button, so an address pick can update the main screen.
            apiCall.enqueue(AddressCallback(this, linearLayout, relativeLayout, recyclerView, timeSlotDate, booking_button))
        } catch (e: Exception) {
            e.printStackTrace()
        }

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
     * A cart row's clinical history box changed. The listener does not say which row, so every
     * shown row's box goes into its cart item, which createOrder sends as clinical_history.
     */
    fun onClinicalHistoryChanged() {
        // Only rows currently attached are visited. A row scrolled off keeps the value it last
        // wrote, and rows with NO_POSITION, such as ones being removed, are skipped. A checked box
        // becomes "1" and an unchecked one "0", stored in that adapter's products at the row's
        // position.
        for (list in listOf(activityCheckoutScreenBinding.testList, activityCheckoutScreenBinding.packageList, activityCheckoutScreenBinding.cartList2)) {
            for (i in 0 until list.childCount) {
                val holder = list.getChildViewHolder(list.getChildAt(i)) as? CartProductViewHolder ?: continue
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    holder.adapter.products[position].clinical_history = if (holder.binding.clinicalHistory.isChecked) "1" else "0"
                }
            }
        }
    }

    /*Test List Adapter Setup*/
    fun setupRecyclerViews() {
        // Two adapters use mode 1 and one uses mode 2. All three exist before the cart request is
        // sent, and the response is delivered only after this method returns on the main thread,
        // so the adapters are attached by then.
        cartProductAdapter1 = CartProductAdapter(this, this, 1)
        cartProductAdapter2 = CartProductAdapter(this, this, 1)
        cartProductAdapter3 = CartProductAdapter(this, this, 2)
        // Fetch cart data
        val cartApi = ApiUtils.getApiService()
        val call = cartApi.getItemFromCart(preferences!!.getStr("USERTOKEN").toString())
        call.enqueue(CheckoutCallback4(this, 2))
        // Setup RecyclerViews with orientation
        activityCheckoutScreenBinding.sectionRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        activityCheckoutScreenBinding.slotsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        activityCheckoutScreenBinding.itemsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        activityCheckoutScreenBinding.sectionRecyclerView.adapter = cartProductAdapter1
        activityCheckoutScreenBinding.slotsRecyclerView.adapter = cartProductAdapter2
        activityCheckoutScreenBinding.itemsRecyclerView.adapter = cartProductAdapter3
    }

    /*Show Checkout Screen*/

    fun showCheckoutDialog(s: String) {
        // The stored time slot id and name are emptied every time this dialog opens, while the
        // stored date is kept unless it is before today. The slot fields further down read these same keys.
        preferences!!.setStr("timeSlotId", "")
        preferences!!.setStr("timeSlotName", "")

        val dialog = Dialog(this)
        // The checkout dialog is as wide as the screen and as tall as its content.
        ch.qos.logback.core.subst.c.b(
            0, R.layout.dialog_checkout_screen, dialog, dialog.window
        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        // Not cancellable: back and outside touches are ignored, so the dialog closes only through
        // the close button or the listeners that receive the dialog.
        dialog.setCancelable(false)

        val btnClose = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)

        val step1 = dialog.findViewById<Chip>(R.id.step1)
        val step2 = dialog.findViewById<Chip>(R.id.step2)
        val step3 = dialog.findViewById<Chip>(R.id.step3)
        val step4 = dialog.findViewById<Chip>(R.id.step4)

        val step1Layout = dialog.findViewById<LinearLayout>(R.id.step1Layout)
        val step2Layout = dialog.findViewById<LinearLayout>(R.id.step2Layout)
        val step3Layout = dialog.findViewById<LinearLayout>(R.id.step3Layout)
        val step4Layout = dialog.findViewById<LinearLayout>(R.id.step4Layout)
        val proceedCheckout = dialog.findViewById<LinearLayout>(R.id.bottomBar)
        val totalSection = dialog.findViewById<MaterialCardView>(R.id.bottomAmountBar)
        val essAmount = dialog.findViewById<AppCompatTextView>(R.id.total2)
        val btnCompleteCheckout = dialog.findViewById<AppCompatTextView>(R.id.payNow)

        val btnPrevious = dialog.findViewById<AppCompatTextView>(R.id.previous_button)
        val btnContinue = dialog.findViewById<AppCompatTextView>(R.id.next_button)

        // When the wallet exactly covers the bill, updateCharges sets method "3" and grandTotal 0,
        // and then the payment step is hidden. For example, a total of 500 with a wallet of 500
        // gives 0, so step 4 is hidden.
        if (paymentMethodId != null && paymentMethodId != "" && paymentMethodId!!.toInt() == 3 && grandTotal == 0) {
            step4Layout.visibility = View.GONE
        }
        // The first two chips share one listener class, told apart by 0 and 1. The third uses
        // another constructor that takes the activity first and no number.
        step1.setOnClickListener(
            PaymentModeClickListener(
                step1,
                this@CheckoutActivity,
                btnPrevious,
                btnContinue,
                proceedCheckout,
                totalSection,
                step1Layout,
                step2Layout,
                step3Layout,
                step4Layout,
                essAmount,
                0
            )
        )
        step2.setOnClickListener(
            PaymentModeClickListener(
                step2,
                this@CheckoutActivity,
                btnPrevious,
                btnContinue,
                proceedCheckout,
                totalSection,
                step1Layout,
                step2Layout,
                step3Layout,
                step4Layout,
                essAmount,
                1
            )
        )

        step3.setOnClickListener(
            PaymentModeClickListener(
                this@CheckoutActivity,
                step3,
                btnPrevious,
                btnContinue,
                proceedCheckout,
                totalSection,
                step1Layout,
                step2Layout,
                step3Layout,
                step4Layout,
                essAmount
            )
        )

        btnPrevious.setOnClickListener(
            StepVisibilityClickListener(
                essAmount,
                this,
                step2Layout,
                btnPrevious,
                btnContinue,
                proceedCheckout,
                totalSection,
                step1Layout,
                step3Layout,
                step4Layout
            )
        )

        // Continue gets every chip, layout and button as well as the dialog, so it can move
        // between steps and open the final step.
        btnContinue.setOnClickListener(
            PaymentMethodClickListener(
                essAmount,
                this@CheckoutActivity,
                step1Layout,
                step1,
                btnPrevious,
                btnContinue,
                proceedCheckout,
                totalSection,
                step2Layout,
                step3Layout,
                step4Layout,
                step2,
                step3,
                btnCompleteCheckout,
                dialog,
                step4
            )
        )

        val btnAddPatient = dialog.findViewById<AppCompatTextView>(R.id.addPatient)
        val patientList = dialog.findViewById<RecyclerView>(R.id.patientList)
        val patientPlaceHolder = dialog.findViewById<LinearLayout>(R.id.patientPlaceHolder)
        val addressInput = dialog.findViewById<TextInputEditText>(R.id.address)
        val changeAddress = dialog.findViewById<AppCompatTextView>(R.id.changeAddress)
        val selectDate = dialog.findViewById<LinearLayout>(R.id.selectDate)
        val selectTime = dialog.findViewById<LinearLayout>(R.id.selectTime)
        val timeSlotDate = dialog.findViewById<TextInputEditText>(R.id.timeSlotDate)
        val timeSlot = dialog.findViewById<TextInputEditText>(R.id.timeSlot)
        val paymentMethodLayout = dialog.findViewById<LinearLayout>(R.id.paymentMethodLayout)
        val paymentMethodList = dialog.findViewById<RecyclerView>(R.id.paymentMethodList)

        // Payment methods are requested without a user token. The result fills paymentMethodList
        // through PaymentMethodCallback.
        try {
            val paymentMethodApi = ApiUtils.getApiService()
            val paymentMethodCall = paymentMethodApi.getPaymentMethods()
            paymentMethodCall.enqueue(PaymentMethodCallback(this, paymentMethodLayout, paymentMethodList))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // loadPatients runs whether or not PatientIDCart is stored.
        if (preferences!!.getStr("PatientIDCart") != null && !ch.qos.logback.core.subst.c.p(preferences, "PatientIDCart", "")) {
            loadPatients(btnAddPatient, patientList, patientPlaceHolder)
        } else {
            loadPatients(btnAddPatient, patientList, patientPlaceHolder)
        }

        btnAddPatient.setOnClickListener(androidx.media3.ui.s(this@CheckoutActivity, btnAddPatient, patientList, patientPlaceHolder, 1))

        // The address field uses mode 0 and the change link uses mode 1 of the same listener
        // class, with both views passed to each.
        addressInput.setOnClickListener(CheckoutActionClickListener2(this, addressInput, changeAddress, 0))

        try {
            val call = ApiUtils.getApiService()
            val apiCall = call.getAddress(preferences!!.getStr("USERTOKEN").toString())
            apiCall.enqueue(com.facebook.x(this, addressInput, changeAddress, 10))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        changeAddress.setOnClickListener(CheckoutActionClickListener2(this, addressInput, changeAddress, 1))

        // "Patient" opens on step 1, with the chip checked when a patient is chosen and no
        // previous button. "Address" opens on step 2, with the chip checked when an address is
        // set. Both hide the total bar and show grandTotal in essAmount; any other value leaves
        // the layout's default visibility.
        when (s) {
            "Patient" -> {
                step1.isChecked = cartList.isNotEmpty()

                btnPrevious.visibility = View.GONE
                btnContinue.visibility = View.VISIBLE
                proceedCheckout.visibility = View.VISIBLE
                totalSection.visibility = View.GONE
                step1Layout.visibility = View.VISIBLE
                step2Layout.visibility = View.GONE
                step3Layout.visibility = View.GONE
                step4Layout.visibility = View.GONE
                ch.qos.logback.core.subst.c.m("₹ ", grandTotal, essAmount)
            }
            "Address" -> {
                step2.isChecked = selectedAddressId != null && selectedAddressId != ""

                btnPrevious.visibility = View.VISIBLE
                btnContinue.visibility = View.VISIBLE
                proceedCheckout.visibility = View.VISIBLE
                totalSection.visibility = View.GONE
                step1Layout.visibility = View.GONE
                step2Layout.visibility = View.VISIBLE
                step3Layout.visibility = View.GONE
                step4Layout.visibility = View.GONE
                ch.qos.logback.core.subst.c.m("₹ ", grandTotal, essAmount)
            }
        }

        if (preferences!!.getStr("timeSlotDate") != null && !ch.qos.logback.core.subst.c.p(
                preferences, "timeSlotDate", ""
            )
        ) {
            // Convert preferences.getStr("timeSlotDate") to a Date object for comparison
            try {
                // The stored date is parsed with the same dd/MM/yyyy pattern the date fields use.
                var selectedDateLetter: Date? = null
                try {
                    selectedDateLetter =
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(preferences!!.getStr("timeSlotDate").toString())
                } catch (e: Exception) {
                    // An unparseable date leaves selectedDateLetter null
                }
                val currentDate = Calendar.getInstance().time

                // The same-day test must come first. The parsed date is midnight, which lies
                // before the current time on the same day, so after() alone would treat today as
                // past and clear it.
                if (isSameDay(selectedDateLetter!!, currentDate)) {
                    // If preferences.getStr("timeSlotDate") is today
                    timeSlotDate.setText(preferences!!.getStr("timeSlotDate"))
                    selectedDate = preferences!!.getStr("timeSlotDate")
                } else if (selectedDateLetter.after(currentDate)) {
                    // If preferences.getStr("timeSlotDate") is beyond today's date
                    timeSlotDate.setText(preferences!!.getStr("timeSlotDate"))
                    selectedDate = preferences!!.getStr("timeSlotDate")
                } else {
                    // If preferences.getStr("timeSlotDate") is before today's date
                    preferences!!.setStr("timeSlotDate", "")
                    timeSlotDate.setText("")
                    selectedDate = ""
                    timeSlot.setText("")
                    timeSlotId = ""
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The fields are filled again from the key, which the past-date branch may just have
        // emptied, so a cleared date shows as empty.
        if (preferences!!.getStr("timeSlotDate") != null && !ch.qos.logback.core.subst.c.p(preferences, "timeSlotDate", "")) {
            timeSlotDate.setText(preferences!!.getStr("timeSlotDate"))
            selectedDate = preferences!!.getStr("timeSlotDate")
        } else {
            timeSlotDate.setText("")
            selectedDate = ""
        }

        // Both the date row and the date field get the clearing listener with the slot field, told
        // apart by 0 and 1.
        selectDate.setOnClickListener(ClearFieldClickListener(this, timeSlotDate, timeSlot, 0))
        timeSlotDate.setOnClickListener(ClearFieldClickListener(this, timeSlotDate, timeSlot, 1))
        if (preferences!!.getStr("timeSlotName") != null && !ch.qos.logback.core.subst.c.p(preferences, "timeSlotName", "")) {
            timeSlot.setText(preferences!!.getStr("timeSlotName"))
            timeSlotId = preferences!!.getStr("timeSlotId")
        } else {
            timeSlot.setText("")
            timeSlotId = ""
        }

        selectTime.setOnClickListener(DateValidationClickListener(this, timeSlot, 0))

        timeSlot.setOnClickListener(DateValidationClickListener(this, timeSlot, 1))

        btnClose.setOnClickListener(DismissDialogClickListener(dialog, 2))
        // The finishing button gets all four chips and the dialog, so it can act on each step's
        // state.
        btnCompleteCheckout.setOnClickListener(ProceedClickListener(this, step4, btnCompleteCheckout, dialog, step1, step2, step3))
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

    companion object {
        @JvmField
        val ZERO: Int = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String?, activity: Activity) {
            // The toast layout is inflated under the activity's view with id
            // custom_toast_layout_id, and the message is set on its text view.
            val view = activity.layoutInflater.inflate(
                R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )
            view.findViewById<AppCompatTextView>(R.id.text).text = message
            // Placed at the bottom, 250 pixels up from the edge.
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, 0, view)
        }

        /*Show Processing Screen*/
        @JvmStatic
        fun showOrderProcessingDialog(
            activity: CheckoutActivity, patientId: Int?, date: String?, timeSlotId: String?, paymentId: String?, value: String?, addressId: String?
        ) {
            val dialog = Dialog(activity)
            // Stored on the activity so that onResume or the failure path below can close it.
            activity.orderProcessingDialog = dialog
            ch.qos.logback.core.subst.c.c(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog, ch.qos.logback.core.subst.c.b(
                    0, R.layout.dialog_order_processing, dialog, dialog.window
                )
            ).windowAnimations = R.style.BottomSheetDialogAnimation

            dialog.setCancelable(true)

            val description = dialog.findViewById<TextView>(R.id.description)

            // Only "online_payment" shows the payment message. "pay_on_test", "Free",
            // "wallet_payment", null and any other value all show the appointment-processing
            // message.
            when (value) {
                "pay_on_test" -> {
                    description.text = activity.resources.getString(R.string.your_appointment_nis_processing)
                }

                "online_payment" -> {
                    description.text = activity.resources.getString(R.string.your_payment_is_processing)
                }

                "Free" -> {
                    description.text = activity.resources.getString(R.string.your_appointment_nis_processing)
                }

                "wallet_payment" -> {
                    description.text = activity.resources.getString(R.string.your_appointment_nis_processing)
                }
                else -> {
                    description.text = activity.resources.getString(R.string.your_appointment_nis_processing)
                }
            }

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

            try {
                val createOrderInput = CreateOrderInput()

                createOrderInput.city_id = activity.preferences!!.getInt("CITYID")
                createOrderInput.coupon_code_id = activity.preferences!!.getInt("SELECT_COUPON_ID")
                createOrderInput.coupon_code = activity.preferences!!.getStr("SELECT_COUPON").toString()
                createOrderInput.is_coupon_cashback = activity.preferences!!.getStr("IS_CASHBACK").toString()

                // The membership id is taken from activity.membershipId first, then from a
                // non-zero USERMEMBERSHIP, else "". For example, an empty membershipId with
                // USERMEMBERSHIP 4 sends "4".
                val membership1: String? = if (activity.membershipId != null && activity.membershipId != "") {
                    activity.membershipId
                } else if (activity.preferences!!.getInt("USERMEMBERSHIP") != 0) {
                    activity.preferences!!.getInt("USERMEMBERSHIP").toString()
                } else {
                    ""
                }
                createOrderInput.membership_id = membership1

                // A zero Coupon_Applied is sent as an empty string rather than "0".
                if (activity.preferences!!.getInt("Coupon_Applied") != 0) {
                    createOrderInput.coupon_amount = activity.preferences!!.getInt("Coupon_Applied").toString()
                } else {
                    createOrderInput.coupon_amount = ""
                }

                // Membership cashback is sent only when USERMEMBERSHIPAPPLIEDCASHBACK reads
                // "pending" in any letter case; otherwise it is empty.
                createOrderInput.membership_cashback = when {
                        activity.preferences!!.getStr("USERMEMBERSHIPAPPLIEDCASHBACK") != null && activity.preferences!!.getStr(
                            "USERMEMBERSHIPAPPLIEDCASHBACK"
                        ) != "" && activity.preferences!!.getStr("USERMEMBERSHIPAPPLIEDCASHBACK")!!.lowercase(Locale.ROOT) == "pending" -> activity.preferences!!.getInt("USERMEMBERSHIPCASHBACK").toString()
                        else -> ""
                    }

                // A null patientId throws here. The catch below then shows the try-again message
                // and closes the dialog, and no request is sent.
                createOrderInput.patientId = patientId!!
                createOrderInput.addressId = addressId
                createOrderInput.timeSlotId = timeSlotId
                createOrderInput.date = date
                createOrderInput.paymentMethodId = paymentId
                createOrderInput.walletAmount = activity.walletAmount
                createOrderInput.subTotal = activity.subTotal
                // Savings are the discount plus the waived charges. For example, originalTotal
                // 1200, subTotal 900 and freeChargesTotal 150 give 450. The coupon is not included
                // here, unlike the savings text in updateCharges.
                createOrderInput.youSaved = activity.originalTotal - activity.subTotal + activity.freeChargesTotal
                createOrderInput.sampleCollectionCharges = activity.sampleCollectionCharges
                createOrderInput.diagnosticTestKit = activity.diagnosticTestKitCharge
                createOrderInput.sampleCollectionChargeIsFree = activity.isSampleCollectionChargeFree
                createOrderInput.diagnosticTestKitIsFree = activity.isDiagnosticTestKitFree
                createOrderInput.grandTotal = activity.grandTotal
                createOrderInput.device = "android"

                val cartItemsList: ArrayList<CartItem> = ArrayList()
                // Each cart line's price string is parsed as an integer, so "499" becomes 499. A
                // non-numeric price or a null cartItems throws, and the catch below handles it.
                for (i in 0 until activity.cartItems!!.size) {
                    cartItemsList.add(
                        CartItem(
                            activity.cartItems!![i].product_id!!,
                            Integer.parseInt(activity.cartItems!![i].product_price!!),
                            activity.cartItems!![i].type,
                            activity.cartItems!![i].clinical_history,
                        )
                    )
                }
                createOrderInput.cartItems = cartItemsList

                createOrderInput.tip_amount = activity.tipAmount
                createOrderInput.peak_amount = activity.peakAmount
                createOrderInput.is_pre_promotion = activity.prePromotion
                // Zero is sent when no membership plan amount is set; otherwise the string is
                // parsed.
                if (activity.membershipAmount != null && activity.membershipAmount != "") {
                    createOrderInput.membership_amount = Integer.parseInt(activity.membershipAmount!!)
                } else {
                    createOrderInput.membership_amount = 0
                }
                // The instructions come from preferences, not from the instructions field, so only
                // text saved under savedInstructions reaches the order.
                createOrderInput.instruction = activity.preferences!!.getStr("savedInstructions").toString()

                val createOrderApi = ApiUtils.getApiService()
                val call = createOrderApi.createAppointment(
                    activity.preferences!!.getStr("USERTOKEN").toString(), createOrderInput
                )

                call.enqueue(ch.qos.logback.core.subst.b(5, activity, value))
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure the user gets the try-again message, summaryTitleText is shown
                // again and the processing dialog is closed, so the order can be retried.
                ch.qos.logback.core.subst.c.j(
                    activity, R.string.please_try_again_later, "getString(...)", Toast(activity), activity
                )
                activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
                if (activity.orderProcessingDialog != null && activity.orderProcessingDialog!!.isShowing) {
                    activity.orderProcessingDialog!!.dismiss()
                }
            }
        }

        @JvmStatic
        fun fetchDeliveryCharge(
            activity: CheckoutActivity
        ) {

            // The list is built outside the try, so a null cartItems or a non-numeric price throws
            // out of this method to its caller instead of being logged.
            val cartItems = ArrayList<DeliveryChargeCartItem>()
            for (i in 0 until activity.cartItems!!.size) {
                cartItems.add(
                    DeliveryChargeCartItem(
                        activity.cartItems!![i].product_id!!,
                        Integer.parseInt(activity.cartItems!![i].product_price!!),
                        activity.cartItems!![i].type
                    )
                )
            }

            try {
                val deliveryChargeInput = DeliveryChargeInput()
                deliveryChargeInput.cartItems = cartItems
                deliveryChargeInput.city_id = activity.preferences!!.getInt("CITYID").toString()

                // An empty slot or membership is sent as "", so charges can be asked for before
                // either is chosen.
                deliveryChargeInput.time_slot_id = if (activity.timeSlotId != null && activity.timeSlotId != "") activity.timeSlotId.toString() else ""
                deliveryChargeInput.is_pre_promotion = activity.prePromotion
                deliveryChargeInput.membership_id = if (activity.membershipId != null && activity.membershipId != "") activity.membershipId else ""

                val cartItemApi = ApiUtils.getApiService()
                val cartItemCall = cartItemApi.getCharges(
                    activity.preferences!!.getStr("USERTOKEN").toString(), deliveryChargeInput
                )
                // The response is handled by CheckoutResponseCallback with mode 0.
                cartItemCall.enqueue(CheckoutResponseCallback(activity, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /*Hide Login Views*/
        @JvmStatic
        fun hideLoginViews(activity: CheckoutActivity) {
            if (activity.preferences!!.getBool("New_AppLogin")) {

                // Only a logged-in user with membershipStatus 0 triggers the membership list
                // request. Every other case hides actionLayout and slotLayout at once.
                when (activity.membershipStatus) {
                    0 -> {
                        val callProfileDetails = ApiUtils.getApiService()
                        val callProfileDetailsApi = callProfileDetails.getMembershipList()
                        callProfileDetailsApi.enqueue(MembershipCallback(activity))
                    }
                    else -> {
                        activity.activityCheckoutScreenBinding.actionLayout.visibility = View.GONE
                        activity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
                    }
                }
            } else {
                activity.activityCheckoutScreenBinding.actionLayout.visibility = View.GONE
                activity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
            }
        }

        /*Apply Coupon*/
        @JvmStatic
        fun applyCoupon(
            activity: CheckoutActivity, couponId: Int?
        ) {
            val listInput = ListInput()
            listInput.city_id = activity.preferences!!.getInt("CITYID")
            // couponId may be null; it is sent as given, along with the saved CITYID.
            listInput.coupon_id = couponId

            val apiService = ApiUtils.getApiService()
            val apiCall = apiService.upgradeYourCoupon(activity.preferences!!.getStr("USERTOKEN").toString(), listInput)
            apiCall.enqueue(CheckoutCallback(activity, 2))
        }

        /*Clear Checkout Saved Preferences*/
        @JvmStatic
        fun clearSavedPreferences(activity: CheckoutActivity) {
            // Clears the saved instructions, date, slot and coupon keys. Membership keys and the
            // activity's own fields are left untouched.
            activity.preferences!!.setStr("savedInstructions", "")
            activity.preferences!!.setStr("timeSlotDate", "")
            activity.preferences!!.setStr("timeSlotId", "")
            activity.preferences!!.setStr("timeSlotName", "")
            activity.preferences!!.setInt("Coupon_Applied", 0)
            activity.preferences!!.setInt("SELECT_COUPON_ID", 0)
            activity.preferences!!.setStr("SELECT_COUPON", "")
            activity.preferences!!.setStr("IS_CASHBACK", "")
        }

        /*Show Final Amount and Manipulation All Charges and Amount*/
        @JvmStatic
        fun updateCharges(
            activity: CheckoutActivity, chargeBreakup: DeliveryChargeDetails
        ) {
            // Rebuilding from subTotal makes repeated calls idempotent. For example, subTotal 900,
            // a paid kit of 100, a free sample charge of 50, tip 20, peak 30, membership "199", no
            // wallet and a 100 non-cashback coupon give 900+100+20+30+199−100 = 1149, with
            // freeChargesTotal 50.
            activity.grandTotal = activity.subTotal

            activity.freeChargesTotal = 0

            val binding = activity.activityCheckoutScreenBinding
            //kit
            if (chargeBreakup.diagnosticTestKit != null && chargeBreakup.diagnosticTestKit != 0) {
                binding.paymentMethodLayout.visibility = View.VISIBLE
                activity.diagnosticTestKitCharge = chargeBreakup.diagnosticTestKit!!
                activity.isDiagnosticTestKitFree = chargeBreakup.diagnosticTestKitIsFree!!
                if (chargeBreakup.diagnosticTestKitIsFree != null && chargeBreakup.diagnosticTestKitIsFree == false) {
                    activity.grandTotal += chargeBreakup.diagnosticTestKit!!
                    binding.termsLinkText.visibility = View.GONE
                    binding.termsText.text = "₹ ${chargeBreakup.diagnosticTestKit}"
                    binding.termsText.paintFlags = binding.termsText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                } else if (chargeBreakup.diagnosticTestKitIsFree != null && chargeBreakup.diagnosticTestKitIsFree == true) {
                    activity.freeChargesTotal += chargeBreakup.diagnosticTestKit!!
                    binding.termsLinkText.visibility = View.GONE
                    binding.termsText.text = "₹ ${chargeBreakup.diagnosticTestKit}"
                    // Or-ing sets only the strike bit, which the unpaid branch clears, using
                    // `and inv()`.
                    binding.termsText.paintFlags = binding.termsText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                // A zero or missing kit charge stores 0 and false, clears the strike and hides
                // both paymentMethodLayout and actionLayout.
                binding.actionLayout.visibility = View.GONE
                activity.diagnosticTestKitCharge = chargeBreakup.diagnosticTestKit ?: 0
                activity.isDiagnosticTestKitFree = chargeBreakup.diagnosticTestKitIsFree ?: false
                binding.termsText.paintFlags = binding.termsText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.paymentMethodLayout.visibility = View.GONE
            }
            //sample
            if (chargeBreakup.sampleCollectionCharge != null && chargeBreakup.sampleCollectionCharge != 0) {
                binding.bottomBarLayout.visibility = View.VISIBLE
                activity.sampleCollectionCharges = chargeBreakup.sampleCollectionCharge!!
                activity.isSampleCollectionChargeFree = chargeBreakup.sampleCollectionChargeIsFree!!
                if (chargeBreakup.sampleCollectionChargeIsFree != null && chargeBreakup.sampleCollectionChargeIsFree == false) {
                    activity.grandTotal += chargeBreakup.sampleCollectionCharge!!
                    binding.grandTotalValueText.visibility = View.GONE
                    binding.grandTotalText.text = "₹ ${chargeBreakup.sampleCollectionCharge}"
                    binding.grandTotalText.paintFlags = binding.grandTotalText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                } else if (chargeBreakup.sampleCollectionChargeIsFree != null && chargeBreakup.sampleCollectionChargeIsFree == true) {
                    activity.freeChargesTotal += chargeBreakup.sampleCollectionCharge!!
                    binding.grandTotalValueText.visibility = View.GONE
                    binding.grandTotalText.text = "₹ ${chargeBreakup.sampleCollectionCharge}"
                    binding.grandTotalText.paintFlags = binding.grandTotalText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                // A zero sample charge also hides actionLayout, as the zero-kit branch does.
                binding.actionLayout.visibility = View.GONE
                activity.sampleCollectionCharges = chargeBreakup.sampleCollectionCharge ?: 0
                activity.isSampleCollectionChargeFree = chargeBreakup.sampleCollectionChargeIsFree ?: false
                binding.grandTotalText.paintFlags = binding.grandTotalText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.bottomBarLayout.visibility = View.GONE
            }
            //tip addition
            if (activity.tipAmount != 0) {
                activity.grandTotal += activity.tipAmount
                if (activity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                } else {
                    binding.emailText.text = "₹ 0"
                    binding.phoneText.text = "₹ 0"
                }
                ch.qos.logback.core.subst.c.m("₹ ", activity.tipAmount, binding.emailLabelText)
                binding.emailLayout.visibility = View.VISIBLE
            } else {
                if (activity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                } else {
                    binding.emailText.text = "₹ 0"
                    binding.phoneText.text = "₹ 0"
                }
                binding.emailLayout.visibility = View.GONE
            }
            //peak addition
            activity.peakAmount = if (chargeBreakup.peak_time_charges != null && chargeBreakup.peak_time_charges != 0) {
                chargeBreakup.peak_time_charges!!
            } else {
                0
            }
            if (activity.peakAmount != 0) {
                activity.grandTotal += activity.peakAmount
                if (activity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                } else {
                    binding.emailText.text = "₹ 0"
                    binding.phoneText.text = "₹ 0"
                }
                ch.qos.logback.core.subst.c.m("₹ ", activity.peakAmount, binding.summaryValueText)
                binding.discountLayout.visibility = View.VISIBLE
            } else {
                if (activity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                } else {
                    binding.emailText.text = "₹ 0"
                    binding.phoneText.text = "₹ 0"
                }
                binding.discountLayout.visibility = View.GONE
            }


            when {
                // membershipAmount must be digits when it is not empty, because it is parsed twice
                // here. A zero amount hides addressLayout like an empty one.
                activity.membershipAmount != null && activity.membershipAmount != "" && Integer.parseInt(activity.membershipAmount!!) != 0 -> {
                    activity.grandTotal += Integer.parseInt(activity.membershipAmount!!)
                    if (activity.grandTotal >= 0) {
                        ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                        ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                    } else {
                        binding.emailText.text = "₹ 0"
                        binding.phoneText.text = "₹ 0"
                    }

                    binding.slotDetailText.text = activity.membershipName + " Membership"
                    ch.qos.logback.core.subst.c.u("₹ ", activity.membershipAmount, binding.cardSubtitleText)
                    binding.addressLayout.visibility = View.VISIBLE
                }
                else -> {
                    if (activity.grandTotal >= 0) {
                        ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                        ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                    } else {
                        binding.emailText.text = "₹ 0"
                        binding.phoneText.text = "₹ 0"
                    }
                    binding.addressLayout.visibility = View.GONE
                }
            }

            // This check looks at the total before the wallet is subtracted. Only when the wallet
            // covers that total exactly is the payment method set to id "3" with key wallet_payment. A
            // wallet amount above the total leaves grandTotal negative, shows the negative-total
            // message and hides the wallet row.
            if (activity.walletAmount != 0) {
                if (activity.grandTotal == activity.walletAmount) {
                    activity.paymentMethodId = "3"
                    activity.paymentMethodKey = "wallet_payment"
                }

                // For example, a total of 500 with wallet 200 leaves 300 and shows "- ₹ 200";
                // wallet 600 leaves −100, shows the warning and hides footerLayout.
                activity.grandTotal -= activity.walletAmount
                if (activity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                    ch.qos.logback.core.subst.c.m("- ₹ ", activity.walletAmount, binding.captionText)
                    binding.footerLayout.visibility = View.VISIBLE
                } else {
                    ch.qos.logback.core.subst.c.j(
                        activity, R.string.total_amount_should_not_be_negative_value_please_re_check_wallet_amount_and_submit,
                        "getString(...)", Toast(activity), activity
                    )
                    binding.emailText.text = "₹ 0"
                    binding.phoneText.text = "₹ 0"
                    binding.footerLayout.visibility = View.GONE
                }
            } else {
                if (activity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                } else {
                    binding.emailText.text = "₹ 0"
                    binding.phoneText.text = "₹ 0"
                }
                binding.footerLayout.visibility = View.GONE
            }


            var coupon_amount = 0
            var cashbackAmount = 0
            val preferences = activity.preferences!!
            // IS_CASHBACK "1" marks a cashback coupon: it is shown as cashback and not subtracted.
            // Any other non-null value subtracts Coupon_Applied. A null value only sets the label.
            // For example, 100 off 1249 gives 1149, while cashback leaves 1249.
            if (preferences.getInt("Coupon_Applied") != 0) {
                binding.promoInput.hint = "Applied Coupon Code"
                binding.promoInput.setText(preferences.getStr("SELECT_COUPON").toString())
                binding.contentLayout.visibility = View.VISIBLE
                if (preferences.getStr("IS_CASHBACK") != null) {
                    if (ch.qos.logback.core.subst.c.p(activity.preferences, "IS_CASHBACK", "1")) {
                        cashbackAmount = activity.preferences!!.getInt("Coupon_Applied")
                        binding.valueText.text = "Cashback Amount"
                    } else {
                        coupon_amount = activity.preferences!!.getInt("Coupon_Applied")
                        activity.grandTotal -= activity.preferences!!.getInt("Coupon_Applied")
                        binding.valueText.text = "Coupon Amount"
                    }
                } else {
                    binding.valueText.text = "Coupon Amount"
                }

                if (activity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                    ch.qos.logback.core.subst.c.m("- ₹ ", preferences.getInt("Coupon_Applied"), binding.labelText)
                    binding.contentLayout.visibility = View.VISIBLE
                } else {
                    ch.qos.logback.core.subst.c.j(
                        activity, R.string.total_amount_should_not_be_negative_value_please_re_check_wallet_amount_and_submit,
                        "getString(...)", Toast(activity), activity
                    )
                    binding.emailText.text = "₹ 0"
                    binding.phoneText.text = "₹ 0"
                    binding.contentLayout.visibility = View.GONE
                }
            } else {
                binding.promoInput.hint = "Coupon Code"
                if (activity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.emailText)
                    ch.qos.logback.core.subst.c.m("₹ ", activity.grandTotal, binding.phoneText)
                } else {
                    binding.emailText.text = "₹ 0"
                    binding.phoneText.text = "₹ 0"
                }
                binding.contentLayout.visibility = View.GONE
            }
            var overallSaving: Int

            // For example, originalTotal 1200 and subTotal 900 give 300, plus freeChargesTotal 50
            // plus coupon 100, for 450. With no discount, the savings are freeChargesTotal, or
            // originalTotal plus freeChargesTotal when subTotal is 0, plus the coupon.
            if (activity.originalTotal != 0) {
                overallSaving = (activity.originalTotal - activity.subTotal)
                if (overallSaving != 0) {
                    overallSaving += activity.freeChargesTotal + coupon_amount
                    binding.retryText.visibility = View.VISIBLE
                    binding.dividerView.visibility = View.VISIBLE
                    if (cashbackAmount != 0) {
                        binding.errorTitleText.visibility = View.VISIBLE
                        ch.qos.logback.core.subst.c.m("Your Cashback Amount: ₹ ", cashbackAmount, binding.errorTitleText)
                        ch.qos.logback.core.subst.c.m("Your Savings: ₹ ", overallSaving, binding.retryText)
                    } else {
                        binding.errorTitleText.visibility = View.GONE
                        ch.qos.logback.core.subst.c.m("Your Savings: ₹ ", overallSaving, binding.retryText)
                    }
                } else {
                    overallSaving = if (activity.subTotal == 0) activity.originalTotal + activity.freeChargesTotal else activity.freeChargesTotal
                    overallSaving += coupon_amount
                    binding.errorTitleText.visibility = View.GONE
                    binding.retryText.visibility = View.VISIBLE
                    binding.dividerView.visibility = View.VISIBLE
                    binding.errorTitleText.visibility = View.GONE
                    ch.qos.logback.core.subst.c.m("Your Savings: ₹ ", overallSaving, binding.retryText)
                    binding.dismissText.visibility = View.GONE
                }
            } else {
                overallSaving = if (activity.subTotal == 0) activity.originalTotal + activity.freeChargesTotal else activity.freeChargesTotal
                overallSaving += coupon_amount
                binding.errorTitleText.visibility = View.GONE
                binding.retryText.visibility = View.VISIBLE
                binding.dividerView.visibility = View.VISIBLE
                binding.errorTitleText.visibility = View.GONE
                ch.qos.logback.core.subst.c.m("Your Savings: ₹ ", overallSaving, binding.retryText)
                binding.dismissText.visibility = View.GONE
            }

            val membershipCashback = chargeBreakup.membership_cashback_amount

            // The membership cashback line is shown only for a non-zero amount from the breakup.
            if (membershipCashback != null && membershipCashback != 0) {
                val amount = chargeBreakup.membership_cashback_amount!!
                if (amount != 0) {
                    binding.errorMessageText.visibility = View.VISIBLE
                    ch.qos.logback.core.subst.c.m("Your Membership Cashback Amount: ₹ ", amount, binding.errorMessageText)
                } else {
                    binding.errorMessageText.visibility = View.GONE
                }
            } else {
                binding.errorMessageText.visibility = View.GONE
            }
        }

        /*Update Payment Status*/
        @JvmStatic
        fun updatePaymentStatus(
            activity: CheckoutActivity, appointmentId: Int?, status: Boolean, message: String?, merchant_id: String?, m_t_id: String?, t_id: String?
        ) {
            try {
                val paymentStatusUpdateInput = PaymentStatusUpdateInput()
                paymentStatusUpdateInput.appointmentId = appointmentId
                paymentStatusUpdateInput.status = status
                // A null or non-numeric paymentMethodId throws here. The catch then only shows
                // summaryTitleText again, and no update is sent.
                paymentStatusUpdateInput.paymentMethodId = Integer.parseInt(activity.paymentMethodId!!)
                // membership_id is set only when one was chosen, so the field stays unset
                // otherwise.
                if (activity.membershipId != null && activity.membershipId != "") paymentStatusUpdateInput.membership_id = Integer.parseInt(activity.membershipId!!)
                paymentStatusUpdateInput.payment_message = message
                paymentStatusUpdateInput.merchant_id = merchant_id
                paymentStatusUpdateInput.merchant_transaction_id = m_t_id
                paymentStatusUpdateInput.transaction_id = t_id
                val paymentApi = ApiUtils.getApiService()
                val call = paymentApi.updatePaymentStatus(activity.preferences!!.getStr("USERTOKEN").toString(), paymentStatusUpdateInput)
                // The appointment id and status are passed on to PaymentStatusUpdateCallback
                // together with the activity.
                call.enqueue(
                    com.bumptech.glide.manager.PaymentStatusUpdateCallback(
                        2, activity, appointmentId, status
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun hideKeyboard(context: Context, view: View) {
            // The keyboard is hidden for the window that owns the given view; a view with no
            // window token leaves the keyboard as it is.
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Helper method to check if two dates are the same day
        @JvmStatic
        fun isSameDay(date1: Date, date2: Date): Boolean {
            val cal1 = Calendar.getInstance()
            val cal2 = Calendar.getInstance()
            cal1.time = date1
            cal2.time = date2
            // Both dates are read in the default time zone and compared by year and by day of the
            // year. Day 365 of one year and day 365 of the next year therefore differ.
            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
        }
    }
}

/*
 * A screen for editing a booked appointment. onCreate reads the appointment id from the launching
 * Intent, asks the server for that appointment's details and wires the address, patient, date,
 * time, package and confirm controls. Most controls pass a numeric mode to
 * EditAppointmentClickListener instead of handling the click here. The details answer goes to
 * EditAppointmentCallback, and the companion binders read this activity's lists to redraw its
 * package, test and patient sections. onCreate must run first, since every request reads the user
 * token through the preferences field with a non-null assertion.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.databinding.ActivityEditAppointmentScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsInput
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.search.SearchInput
import com.belnerix.customer.model.timeslot.TimeSlotInput
import com.belnerix.customer.service.AppPreferences

@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen"
)
class EditAppointmentDetails : AppCompatActivity() {

    /**
     * Holds the picker that is open now. showTimeSlotDialog stores each new dialog here before
     * showing it, and its cancel button sets this back to null.
     */
    var timeSlotDialog: Dialog? = null
    /**
     * Assigned in onCreate before setContentView. Any access through binding or this field before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var activityEditAppointmentScreenBinding: ActivityEditAppointmentScreenBinding
    val binding: ActivityEditAppointmentScreenBinding get() = activityEditAppointmentScreenBinding
    var selectedItem: PackageTestAdapter? = null
    var loadingDialog: Dialog? = null
    var searchAdapter: TimeSlotAdapter? = null
    /**
     * Nullable, but set in onCreate. Every use below unwraps it with !!, so a call made before
     * onCreate throws NullPointerException.
     */
    var preferences: AppPreferences? = null
    /** The open picker: the pickers keep it as timeSlotDialog, and a pick closes it under this name. */
    var addressDialog: Dialog?
        get() = timeSlotDialog
        set(value) { timeSlotDialog = value }
    var patientName = ""
    var selectedDate = ""
    var timeSlotText = ""
    var addressText = ""
    var walletAmount = ""
    var couponCode = ""
    /**
     * Sent as city_id in each test and package search. It stays 0 until other code assigns it.
     */
    var cityId: Int = 0
    var pendingCount: Int = 0
    /**
     * Comes from the launching Intent through toString(). A missing extra therefore becomes the
     * text "null", which appointmentDetailsApi cannot parse as a number.
     */
    var appointmentId = ""
    /**
     * Both booked lists are read-only references that are filled in place. The binders read them
     * each time, so replacing the contents and calling bindPackageAndTestLists redraws the screen.
     */
    val packageList: ArrayList<ItemsBooked> = ArrayList()
    val testList: ArrayList<ItemsBooked> = ArrayList()
    /** The booked tests, which EditAppointmentCallback fills under this name. */
    val itemsBookedList: ArrayList<ItemsBooked> get() = testList
    var addressId = ""
    /**
     * Untyped slot storage. Entries are not checked when they are added, only when code reads them
     * back as a concrete type.
     */
    val timeSlots: ArrayList<Any> = ArrayList()
    @JvmField
    var packageName = ""
    var testName = ""
    var addressAdapter: SelectPatientAdapter? = null
    var paymentAdapter: AddressAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityEditAppointmentScreenBinding = ActivityEditAppointmentScreenBinding.inflate(layoutInflater)
        setContentView(activityEditAppointmentScreenBinding.root)
        preferences = AppPreferences(this@EditAppointmentDetails)
        appointmentId = intent.getStringExtra("appointmentId").toString()
        appointmentDetailsApi(appointmentId, this)
        activityEditAppointmentScreenBinding.apply {
            changeAddress.setOnClickListener {
                // Any value other than "0" skips the prompt, including a missing one. The address
                // picker below opens in both cases, so a user without a document gets both dialogs
                // at once.
                val document = preferences!!.getStr("has_document")
                if (document == "0") {
                    openVerification(
                        this@EditAppointmentDetails,
                        getString(R.string.can_you_upload_your_prescription_it_will_help_us_determine_the_tests_you_need)
                    )
                }
                addressListDialog()
            }
            addPatient.setOnClickListener {
                // Only the activity reaches EditAppointmentClickListener (mode 1). The other
                // arguments are accepted here but not forwarded.
                patientListDialog(
                    this@EditAppointmentDetails,
                    "editAppointment",
                    20,
                    addressText,
                    appointmentId,
                    patientName,
                    intent.getStringExtra("hasWallet"),
                    intent.getStringExtra("hasInsurance")
                )
            }
            // The date opens the date picker (EditAppointmentClickListener 2); the time asks for
            // the slots of the picked date, else of the booked one (3).
            selectDate.setOnClickListener(EditAppointmentClickListener(this@EditAppointmentDetails, 2))
            selectTime.setOnClickListener(EditAppointmentClickListener(this@EditAppointmentDetails, 3))
            addPackages.setOnClickListener {
                searchedPackageDialog(
                    getString(R.string.addPackages),
                    "packages",
                    "editAppointment",
                    appointmentId,
                    patientName
                )
            }
            // The bottom bar confirms the edit: EditAppointmentClickListener sends the check,
            // and its answer sends the edit.
            bottomAmountBar.setOnClickListener(EditAppointmentClickListener(this@EditAppointmentDetails, 5))
        }
    }

    /**
     * Shows the spinner and enqueues the details request. The spinner is hidden here only when
     * building the request throws. For example, "42" becomes 42 and is sent, while "null" or "abc"
     * throws NumberFormatException in toInt, which is caught and clears the spinner without
     * sending anything.
     */
    private fun appointmentDetailsApi(appointmentId: String, activity: EditAppointmentDetails) {
        activityEditAppointmentScreenBinding.idPBLoading.visibility = View.VISIBLE
        try {
            val appointmentDetailsInput = AppointmentDetailsInput()
            appointmentDetailsInput.appointmentId = appointmentId.toInt()
            val call = ApiUtils.getApiService().getAppointmentDetails(
                preferences!!.getStr("USERTOKEN").toString(),
                appointmentDetailsInput
            )
            call.enqueue(EditAppointmentCallback(activity))
        } catch (e: Exception) {
            e.printStackTrace()
            activityEditAppointmentScreenBinding.idPBLoading.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0

        /**
         * Packages and tests are handled the same way. A non-empty list shows its title and list
         * with a fresh LinearLayoutManager and ProductAdapter, replacing any earlier adapter. An
         * empty list hides both the title and the list. So with two packages and no tests, only
         * the package section is visible.
         */
        fun bindPackageAndTestLists(activity: EditAppointmentDetails) {
            val sendPriceList = activity.testList
            val sendImageList = activity.packageList
            if (sendImageList != null && sendImageList.isNotEmpty()) {
                activity.activityEditAppointmentScreenBinding.packageTitleLayout.visibility = View.VISIBLE
                activity.activityEditAppointmentScreenBinding.packageList.layoutManager =
                    LinearLayoutManager(activity)
                val adapter = ProductAdapter(
                    activity,
                    activity,
                    sendImageList
                )
                activity.activityEditAppointmentScreenBinding.packageList.adapter = adapter
                activity.activityEditAppointmentScreenBinding.packageList.visibility = View.VISIBLE
            } else {
                activity.activityEditAppointmentScreenBinding.packageTitleLayout.visibility = View.GONE
                activity.activityEditAppointmentScreenBinding.packageList.visibility = View.GONE
            }
            if (sendPriceList != null && sendPriceList.isNotEmpty()) {
                activity.activityEditAppointmentScreenBinding.testTitleLayout.visibility = View.VISIBLE
                activity.activityEditAppointmentScreenBinding.testList.layoutManager =
                    LinearLayoutManager(activity)
                val adapter = ProductAdapter(
                    activity,
                    activity,
                    sendPriceList
                )
                activity.activityEditAppointmentScreenBinding.testList.adapter = adapter
                activity.activityEditAppointmentScreenBinding.testList.visibility = View.VISIBLE
            } else {
                activity.activityEditAppointmentScreenBinding.testTitleLayout.visibility = View.GONE
                activity.activityEditAppointmentScreenBinding.testList.visibility = View.GONE
            }
        }

        /**
         * A non-null, non-empty list shows the patients, hides the placeholder and labels the
         * button "Change". A null or empty list labels it "Add" and shows the placeholder instead.
         */
        fun bindPatientList(activity: EditAppointmentDetails, addressList: ArrayList<Any>?) {
            if (addressList != null && addressList.isNotEmpty()) {
                activity.activityEditAppointmentScreenBinding.patientList.visibility = View.VISIBLE
                activity.activityEditAppointmentScreenBinding.patientPlaceHolder.visibility = View.GONE
                activity.activityEditAppointmentScreenBinding.addPatient.text = "Change"
                activity.activityEditAppointmentScreenBinding.patientList.layoutManager =
                    LinearLayoutManager(activity)
                // Because of type erasure, this cast does not check the elements. A list holding
                // other types fails later, when the adapter reads an item as PatientList.
                val addressAdapter = PatientAdapter(
                    activity, addressList as ArrayList<PatientList>
                )
                activity.activityEditAppointmentScreenBinding.patientList.adapter = addressAdapter
                activity.activityEditAppointmentScreenBinding.patientList.isNestedScrollingEnabled = false
                activity.activityEditAppointmentScreenBinding.patientList.setHasFixedSize(true)
                activity.activityEditAppointmentScreenBinding.patientList.itemAnimator = DefaultItemAnimator()
                addressAdapter.notifyDataSetChanged()
            } else {
                activity.activityEditAppointmentScreenBinding.addPatient.text =
                    "Add"
                activity.activityEditAppointmentScreenBinding.patientList.visibility = View.GONE
                activity.activityEditAppointmentScreenBinding.patientPlaceHolder.visibility = View.VISIBLE
            }
        }

        //  show the custom toasts messages
        fun showCustomToast(
            toastMessage: Toast,
            message: String, activity: Activity,
        ) {
            // findViewById gives null when the current layout has no custom_toast_layout_id view,
            // and the toast layout is then inflated with no parent.
            val layout = activity.layoutInflater.inflate(
                R.layout.custom_toast, activity.findViewById(R.id.custom_toast_layout_id) as ViewGroup?
            )

            // set the text of the TextView of the message
            val textView: AppCompatTextView = layout.findViewById(R.id.text)
            textView.text = message

            // display the custom Toast
            toastMessage.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toastMessage, Toast.LENGTH_SHORT, layout)
        }

        /**
         * Same behaviour as showCustomToast, with the same argument order.
         */
        fun showToast(toastMessage: Toast, message: String, activity: Activity) =
            showCustomToast(toastMessage, message, activity)
    }

    /**
     * Searches tests and packages, despite the name and parameter names. It passes the given views
     * to PackageAndTestsCallback so the answer can fill the result list or show the no-data and
     * cart views. The loading view is hidden here only if building or enqueuing the request
     * throws.
     */
    fun searchLocations(
        searchText: String,
        searchList: RecyclerView,
        addressList: RecyclerView,
        loadingLayout: View,
        no_data_found: View,
        add_new_address: View,
        cart_layout: View
    ) {
        ApiUtils.getUserSession(this, preferences!!)
        loadingLayout.visibility = View.VISIBLE
        try {
            val search = SearchInput()
            search.searchText = searchText
            search.city_id = cityId
            // Latitude and longitude are the values last stored in preferences, not a fresh
            // location fix.
            search.latitude = preferences!!.getStr("USER_LAT")
            search.longitude = preferences!!.getStr("USER_LONG")
            val call =
                ApiUtils.getApiService().searchTestAndPackage(preferences!!.getStr("USERTOKEN").toString(), search)
            call.enqueue(
                PackageAndTestsCallback(
                    this, loadingLayout, no_data_found, add_new_address, searchList, cart_layout, addressList
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            loadingLayout.visibility = View.GONE
        }
    }

    /** Shows this screen's package and test lists again. */
    fun bindPackageAndTestLists() = bindPackageAndTestLists(this)

    /** The address picker (EditAppointmentClickListener 0). */
    fun addressListDialog() = EditAppointmentClickListener(this, 0).onClick(null)

    /** The patient picker (EditAppointmentClickListener 1) for this appointment. */
    fun patientListDialog(
        activity: EditAppointmentDetails, from: String, requestCode: Int, patientId: Any?,
        appointmentId: Any?, patientName: Any?, hasWallet: String?, hasInsurance: String?
    ) = EditAppointmentClickListener(activity, 1).onClick(null)

    /** The test and package search (EditAppointmentClickListener 4); its lists add to the booking. */
    fun searchedPackageDialog(title: String, type: String, from: String, appointmentId: Any?, patientName: Any?) =
        EditAppointmentClickListener(this, 4).onClick(null)

    /** Asks a user with no prescription on file to upload one; yes opens the upload screen. */
    fun openVerification(activity: EditAppointmentDetails, message: String) {
        // A new dialog is built on each call, and both buttons dismiss it. Yes also starts
        // UploadPrescriptionActivity on top of this screen without finishing it.
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_issue)
        dialog.findViewById<AppCompatTextView>(R.id.question1).text = message
        dialog.findViewById<AppCompatTextView>(R.id.no_btn).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<AppCompatTextView>(R.id.yes_btn).setOnClickListener {
            dialog.dismiss()
            activity.startActivity(Intent(activity, UploadPrescriptionActivity::class.java))
        }
        dialog.show()
    }

    /**
     * Reuses the patient and address picker layout for time slots. It hides the add-new-address
     * row, changes the title and sets the empty message to the exhausted-slots text ahead of time.
     * Only the loading row is visible until TimeSlotResponseCallback receives the slots for this
     * date and updates the list and placeholder views.
     */
    fun showTimeSlotDialog(date: String) {
        val dialog = Dialog(this)
        // Stored before the request starts, so the callback and a later pick can reach and close
        // this dialog under either field name.
        timeSlotDialog = dialog
        ch.qos.logback.core.subst.c.c(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            dialog,
            ch.qos.logback.core.subst.c.b(0, R.layout.dialog_select_patient_address, dialog, dialog.window)
        ).windowAnimations = R.style.BottomSheetDialogAnimation
        dialog.setCancelable(true)
        val addressList = dialog.findViewById<RecyclerView>(R.id.addressList)
        val noData = dialog.findViewById<RelativeLayout>(R.id.placeHolder)
        val addNewAddress = dialog.findViewById<LinearLayout>(R.id.addNewAddress)
        val loadingLayout = dialog.findViewById<LinearLayout>(R.id.loadingLayout)
        loadingLayout.visibility = View.VISIBLE
        addressList.visibility = View.GONE
        noData.visibility = View.GONE
        val cancelButton = dialog.findViewById<AppCompatTextView>(R.id.cancelButton)
        val noDataFound = dialog.findViewById<AppCompatTextView>(R.id.placeHolderMessage)
        val title = dialog.findViewById<AppCompatTextView>(R.id.title)
        noDataFound.text = resources.getString(R.string.today_s_time_slots_are_exhausted_can_you_try_tomorrow)
        title.text = resources.getString(R.string.select_time_slot)
        addNewAddress.visibility = View.GONE
        // Clearing the field after dismissing stops later code from closing a dialog that is
        // already gone.
        cancelButton.setOnClickListener {
            dialog.dismiss()
            timeSlotDialog = null
        }
        // If building the request throws, the dialog still opens below, but its loading row stays
        // visible because no callback will run.
        try {
            val timeSlotInput = TimeSlotInput()
            timeSlotInput.date = date
            val call = ApiUtils.getApiService().getTimeSlot(
                preferences!!.getStr("USERTOKEN").toString(),
                timeSlotInput
            )
            call.enqueue(
                TimeSlotResponseCallback(
                    loadingLayout, noData, addressList, this@EditAppointmentDetails
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // show() can fail when the activity window is no longer valid, for example with
        // BadTokenException while finishing. Every branch only prints the trace, so the screen
        // carries on with no picker showing.
        try {
            dialog.show()
        } catch (e: Exception) {
            when (e) {
                is WindowManager.BadTokenException -> e.printStackTrace()
                is IllegalStateException -> e.printStackTrace()
                is RuntimeException -> e.printStackTrace()
                else -> e.printStackTrace()
            }
        }
    }

    /**
     * After finishing, the slide-in-left and slide-out-right animations replace the default exit
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }
}

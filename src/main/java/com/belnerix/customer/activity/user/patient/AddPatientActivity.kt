/*
 * Builds the add and edit patient form. onCreate wires the title spinner, the gender group, the
 * "myself" and "same as mobile" boxes, and the back and address taps to listener classes that
 * receive this activity. It then picks the submit path from the "type" extra. In update mode
 * fillFromExtras copies the patient's fields and submit calls updatePatient here. Otherwise submit
 * goes to AddPatientClickListener 1 and the patient list is requested with
 * androidx.work.impl.utils.e mode 28. Form state sits in public fields; gender is read into the
 * update request but is not set in this file.
 */
package com.belnerix.customer.activity.user.patient

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.ActivityAddPatientBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.patient.AddUpdatePatientInput
import com.belnerix.customer.service.AppPreferences
import java.util.Calendar
import java.util.Locale

/**
 * Add a patient (extra type "create", saved by AddPatientClickListener) or edit one (type "update",
 * the fields come as extras from PatientEditClickListener; the answer goes to CallbackDispatcher 0).
 * The extra screen names where to go back to after saving.
 */
class AddPatientActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityAddPatientBinding: ActivityAddPatientBinding
    val binding: ActivityAddPatientBinding get() = activityAddPatientBinding
    /**
     * onCreate points preferences, appPreferences and sharedPref at one AppPreferences instance.
     */
    var preferences: AppPreferences? = null
    var appPreferences: AppPreferences? = null
    var sharedPref: AppPreferences? = null
    var addressDialog: Dialog? = null
    var mode: String? = null
    var fromScreen: String? = null
    /**
     * "" when the extra is missing, so the update request then carries an empty id.
     */
    var patientId: String = ""
    var gender: String? = null
    /**
     * Holds "yyyy-MM-dd" when chosen in the picker; in update mode it holds the extra exactly as
     * given.
     */
    var dob: String? = ""
    var myselfSelected: Boolean? = false
    /**
     * While true, pickDate opens no dialog.
     */
    var isBusy = false

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) {
            // The parent is looked up in the current activity by custom_toast_layout_id and is
            // used as the root for inflation.
            val layout = activity.layoutInflater.inflate(R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            layout.findViewById<AppCompatTextView>(R.id.text)!!.text = message
            // Anchored at the bottom and raised 250 pixels.
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, Toast.LENGTH_SHORT, layout)
        }

        @JvmStatic
        fun showErrorToast(toast: Toast, message: String, activity: Activity) = showToast(toast, message, activity)

        /** Digits only; callers check the length. */
        @JvmStatic
        fun isValidPhone(number: String): Boolean = number.isNotEmpty() && number.all { it in '0'..'9' }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityAddPatientBinding = ActivityAddPatientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        sharedPref = preferences
        // Only "update" selects the edit path; null or any other value takes the create path.
        mode = intent.getStringExtra("type")
        fromScreen = intent.getStringExtra("screen")
        patientId = intent.getStringExtra("patientId") ?: ""
        val initials = ArrayAdapter.createFromResource(this, R.array.male_initials_array, android.R.layout.simple_spinner_item)
        initials.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.titleSpinner.adapter = initials
        binding.genderGroup.setOnCheckedChangeListener(GenderSelectionListener(this))
        binding.cbMyself.setOnCheckedChangeListener(PatientCheckedChangeListener(this, 0))
        binding.sameAsMobileCheckBox.setOnCheckedChangeListener(PatientCheckedChangeListener(this, 1))
        binding.backButton.setOnClickListener(AddPatientClickListener(this, 0))
        // Not focusable, so a tap runs the click listener instead of opening the keyboard; the
        // date field below works the same way.
        binding.addressText.isFocusable = false
        binding.addressText.setOnClickListener(AddPatientClickListener(this, 3))
        binding.dobInput.isFocusable = false
        binding.dobInput.setOnClickListener { pickDate() }
        if (mode == "update") {
            fillFromExtras()
            binding.submitButton.setOnClickListener { updatePatient() }
        } else {
            binding.submitButton.setOnClickListener(AddPatientClickListener(this, 1))
            try {
                // shows the "this patient is me" box unless a patient already is the user
                ApiUtils.getApiService().getPatientList(preferences!!.getStr("USERTOKEN").toString())
                    .enqueue(androidx.work.impl.utils.e(this, 28) as retrofit2.Callback<com.belnerix.customer.model.patient.PatientListOutput>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun fillFromExtras() {
        // A missing extra or the literal text "null" becomes "", so no field shows "null".
        fun extra(key: String) = intent.getStringExtra(key).let { if (it == null || it == "null") "" else it }
        binding.nameInput.setText(extra("patientName"))
        binding.relationshipInput.setText(extra("relationship"))
        binding.ageInput.setText(extra("age"))
        binding.mobileInput.setText(extra("mobileNumber"))
        binding.whatsappInput.setText(extra("whatsappNumber"))
        binding.alternateMobileInput.setText(extra("mobileNumberAlternate"))
        binding.emailInput.setText(extra("email"))
        binding.addressText.setText(extra("address"))
        dob = extra("dateOfBirth")
        updateDateField()
        // Compared in lower case; any other value leaves both radio buttons unchecked.
        when (extra("gender").lowercase(Locale.ROOT)) {
            "male" -> binding.genderGroup.check(R.id.radioMale)
            "female" -> binding.genderGroup.check(R.id.radioFemale)
        }
        val title = extra("title")
        val adapter = binding.titleSpinner.adapter
        // The loop does not stop at a match, so the last matching title wins; with no match the
        // spinner keeps its first item.
        for (i in 0 until adapter.count) if (adapter.getItem(i).toString() == title) binding.titleSpinner.setSelection(i)
    }

    /** Saves the edited patient under its id (addAndEditPatient). */
    fun updatePatient() {
        val name = binding.nameInput.text.toString()
        val mobile = binding.mobileInput.text.toString()
        // A blank name sets the field error and sends nothing.
        if (name.isBlank()) {
            binding.nameInput.error = resources.getString(R.string.please_enter_patient_name)
            return
        }
        // Exactly ten digits are required; "98765 4321" fails on the space.
        if (mobile.length != 10 || !isValidPhone(mobile)) {
            binding.mobileInput.error = resources.getString(R.string.please_enter_valid_mobile_number)
            return
        }
        // Enabled again only by the catch below if the request cannot be enqueued.
        binding.saveButton.isEnabled = false
        val input = AddUpdatePatientInput()
        input.id = patientId
        input.title = binding.titleSpinner.selectedItem?.toString()
        input.patientName = name
        input.relationship = binding.relationshipInput.text.toString()
        input.gender = gender
        input.age = binding.ageInput.text.toString()
        input.mobileNumber = mobile
        // When the box is ticked, the mobile number is sent and any typed WhatsApp number is
        // ignored.
        input.whatsappNumber = if (binding.sameAsMobileCheckBox.isChecked) mobile else binding.whatsappInput.text.toString()
        input.mobileNumberAlternate = binding.alternateMobileInput.text.toString()
        input.email = binding.emailInput.text.toString()
        input.dob = dob
        // CITYID is stored as an Int and sent as text.
        input.city_id = "" + preferences!!.getInt("CITYID")
        try {
            ApiUtils.getApiService().addAndEditPatient(preferences!!.getStr("USERTOKEN").toString(), input)
                .enqueue(CallbackDispatcher(this, 0) as retrofit2.Callback<com.belnerix.customer.model.patient.AddPatientOutput>)
        } catch (e: Exception) {
            binding.saveButton.isEnabled = true
            e.printStackTrace()
        }
    }

    private fun pickDate() {
        if (isBusy) return
        val now = Calendar.getInstance()
        // Opens 30 years before today; the month from the picker is 0-based, so 15 March 1994
        // arrives as m = 2 and is stored as "1994-03-15".
        DatePickerDialog(this, { _, y, m, d ->
            dob = String.format(Locale.ROOT, "%04d-%02d-%02d", y, m + 1, d)
            updateDateField()
        }, now.get(Calendar.YEAR) - 30, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Shows the chosen date of birth in its field. */
    fun updateDateField() {
        // A null dob shows an empty field.
        binding.dobInput.setText(dob ?: "")
    }

    fun showNoConnection() {
        showToast(Toast(this), resources.getString(R.string.please_check_your_internet_connection), this)
        // Makes submit visible, clickable and enabled again so the user can retry once the
        // connection is back.
        binding.submitButton.visibility = View.VISIBLE
        binding.submitButton.isClickable = true
        binding.submitButton.isEnabled = true
    }
}

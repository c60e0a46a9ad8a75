/*
 * Handles two checkboxes on the add-patient form, picked by mode. In mode 0, checking asks the API
 * for the logged-in user when the New_AppLogin flag is set, and unchecking clears five patient
 * fields. Any other mode copies the patient's mobile into the alternate-mobile field and hides
 * that field, but only for a ten-character number; otherwise it unchecks cbSameAsMobile, flags the
 * mobile field with an error and shows the alternate field again.
 */
package com.belnerix.customer.activity.user.patient

import android.view.View
import android.widget.CompoundButton
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue

class PatientCheckedChangeListener(val activity: AddPatientActivity, val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> { // Fill in the logged-in user's details
                if (isChecked) {
                    // Without the New_AppLogin flag, checking does nothing and the fields stay as
                    // typed. The request carries the stored USERTOKEN, and its reply goes to the
                    // callback passed to enqueue.
                    if (activity.preferences!!.getBool("New_AppLogin")) {
                        val apiService = ApiUtils.getApiService()
                        apiService.getUser(activity.preferences!!.getStr("USERTOKEN").toString()).enqueue(com.airbnb.lottie.network.c(activity, 28))
                    }
                } else {
                    // Unchecking clears name, email, mobile, alternate mobile and age, leaving
                    // other fields such as the address as they were.
                    activity.activityAddPatientBinding.etPatientName.setText("")
                    activity.activityAddPatientBinding.etPatientEmail.setText("")
                    activity.activityAddPatientBinding.etPatientMobile.setText("")
                    activity.activityAddPatientBinding.etAlternateMobile.setText("")
                    activity.activityAddPatientBinding.etPatientAge.setText("")
                }
            }
            else -> { // Same number as the patient's mobile
                if (isChecked) {
                    if (!activity.activityAddPatientBinding.etPatientMobile.text.toString().equals("")) {
                        // Length is the only check: exactly 10 characters passes, so "9876543210"
                        // is copied, while "98765" or an 11-digit number gets the valid-number
                        // error.
                        if (activity.activityAddPatientBinding.etPatientMobile.text.toString().length == 10) {
                            activity.activityAddPatientBinding.etAlternateMobile.setText(activity.activityAddPatientBinding.etPatientMobile.text.toString())
                            activity.activityAddPatientBinding.layoutAlternateMobile.visibility = View.GONE
                        } else {
                            activity.activityAddPatientBinding.cbSameAsMobile.isChecked = false
                            activity.activityAddPatientBinding.etPatientMobile.error = activity.resources.getString(R.string.please_enter_valid_mobile_number)
                            activity.activityAddPatientBinding.etAlternateMobile.setText("")
                            activity.activityAddPatientBinding.layoutAlternateMobile.visibility = View.VISIBLE
                        }
                    } else {
                        // An empty mobile field asks for the number rather than calling it
                        // invalid.
                        activity.activityAddPatientBinding.cbSameAsMobile.isChecked = false
                        activity.activityAddPatientBinding.etPatientMobile.error = activity.resources.getString(R.string.please_enter_patient_mobile_number)
                        activity.activityAddPatientBinding.etAlternateMobile.setText("")
                        activity.activityAddPatientBinding.layoutAlternateMobile.visibility = View.VISIBLE
                    }
                } else {
                    // Unchecking empties the alternate number instead of keeping the copied value
                    // and shows the field again for manual entry.
                    activity.activityAddPatientBinding.cbSameAsMobile.isChecked = false
                    activity.activityAddPatientBinding.etAlternateMobile.setText("")
                    activity.activityAddPatientBinding.layoutAlternateMobile.visibility = View.VISIBLE
                }
            }
        }
    }
}

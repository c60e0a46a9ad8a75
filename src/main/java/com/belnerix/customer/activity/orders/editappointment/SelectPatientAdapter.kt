/*
 * Shows the patients in mData as selectable cards and sends a tap on a card to SwitchClickListener
 * in mode 5 with the holder, its adapter, the patient and details. onCreateViewHolder inflates
 * item_cart_select_patient into a SelectPatientViewHolder that keeps this adapter, and
 * onBindViewHolder reads details back through it. Gender, age, mobile and date of birth each hide
 * their layout when missing: null, empty or the text "null", or for age null or 0.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.subScreen.SwitchClickListener
import com.belnerix.customer.databinding.PatientBindingBase
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList

class SelectPatientAdapter(
        val details: EditAppointmentDetails,
        val cont: Context,
        val mData: ArrayList<PatientList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as SelectPatientViewHolder
        appPreferences = AppPreferences(cont)
        val binding = view.itemCartSelectPatientBinding
        val patient = mData[position] as PatientList

        with(binding) {
            // Unlike the other fields, a missing name hides no layout and clears patientName.
            if (patient.patientName != null && patient.patientName != "" && patient.patientName != "null") {
                ch.qos.logback.core.subst.c.n("getDefault(...)", patient.patientName.toString(), patientName)
            } else {
                patientName.text = ""
            }
            // Visibility is set in both branches because rows are recycled; the old text stays
            // inside a hidden layout.
            if (patient.gender != null && patient.gender != "" && patient.gender != "null") {
                genderLayout.visibility = View.VISIBLE
                ch.qos.logback.core.subst.c.n("getDefault(...)", patient.gender.toString(), gender)
            } else {
                genderLayout.visibility = View.GONE
            }
            // Age 0 hides ageLayout just as null does, while age 7 shows "7".
            if (patient.age != null && patient.age != 0) {
                ageLayout.visibility = View.VISIBLE
                age.text = patient.age.toString()
            } else {
                ageLayout.visibility = View.GONE
            }
            if (patient.mobileNumber != null && patient.mobileNumber != "" && patient.mobileNumber != "null") {
                phoneLayout.visibility = View.VISIBLE
                mobileNumber.text = patient.mobileNumber.toString()
            } else {
                phoneLayout.visibility = View.GONE
            }
            if (patient.dob != null && patient.dob != "" && patient.dob != "null") {
                dobLayout.visibility = View.VISIBLE
                // The date of birth is shown exactly as stored, with no parsing or formatting.
                dateOfBirth.text = patient.dob.toString()
            } else {
                dobLayout.visibility = View.GONE
            }

            // The listener is created on each bind, so a recycled card carries the patient now at
            // this position rather than the one it showed before.
            binding.cardView.setOnClickListener(SwitchClickListener(view, view.adapter, patient, view.adapter.details, 5))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_cart_select_patient, parent, "inflate(...)") as PatientBindingBase
        return SelectPatientViewHolder(this, binding)
    }
}

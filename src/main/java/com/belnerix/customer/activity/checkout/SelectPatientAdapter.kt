/*
 * Lists patients for selection at checkout, filling one PatientBindingBase card per PatientList
 * with name, gender, age, mobile number and date of birth. A missing value hides its layout,
 * except the name, whose text is cleared instead. Tapping a card gives that patient to
 * CheckoutActivity and then calls its showPatientList with the cart list and the three views given
 * to the constructor, which this adapter only passes along.
 */
package com.belnerix.customer.activity.checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.service.AppPreferences
import com.belnerix.customer.databinding.PatientBindingBase
import java.util.Locale

/**
 * addPatientView, patientView and addNewPatientView are not changed here; they are forwarded to
 * showPatientList on each tap.
 */
class SelectPatientAdapter(
    private val activity: CheckoutActivity,
    private val context: Context,
    private val patientList: ArrayList<PatientList>,
    private val addPatientView: AppCompatTextView,
    private val patientView: RecyclerView,
    private val addNewPatientView: LinearLayout,
) :
    RecyclerView.Adapter<SelectPatientViewHolder>() {
    private lateinit var preferences: AppPreferences
    override fun getItemCount(): Int {
        return patientList.size
    }

    override fun onBindViewHolder(holder: SelectPatientViewHolder, position: Int) {
        preferences = AppPreferences(context)
        val patient = patientList[position]
        val binding = holder.binding

        // The name has no container to hide. When it is missing, the text is cleared.
        if (!patient.patientName.isNullOrEmpty() && patient.patientName != "" && patient.patientName != "null") {
            binding.patientName.text = patient.patientName.toString().uppercase(Locale.getDefault())
        } else {
            binding.patientName.text = ""
        }
        // Missing means null, empty or the literal "null"; age instead counts null or 0 as
        // missing.
        if (patient.gender.isNullOrEmpty() || patient.gender == "" || patient.gender == "null") {
            binding.genderLayout.visibility = View.GONE
        } else {
            binding.genderLayout.visibility = View.VISIBLE
            binding.gender.text = patient.gender.toString().uppercase(Locale.getDefault())
        }
        if (patient.age == null || patient.age == 0) {
            binding.ageLayout.visibility = View.GONE
        } else {
            binding.ageLayout.visibility = View.VISIBLE
            binding.age.text = "${patient.age}"
        }
        if (patient.mobileNumber.isNullOrEmpty() || patient.mobileNumber == "" || patient.mobileNumber == "null") {
            binding.phoneLayout.visibility = View.GONE
        } else {
            binding.phoneLayout.visibility = View.VISIBLE
            binding.mobileNumber.text = patient.mobileNumber.toString()
        }
        if (patient.dob.isNullOrEmpty() || patient.dob == "" || patient.dob == "null") {
            binding.dobLayout.visibility = View.GONE
        } else {
            binding.dobLayout.visibility = View.VISIBLE
            // The date of birth is shown as stored, without reformatting.
            binding.dateOfBirth.text = patient.dob.toString()
        }
        // The patient is set on the activity before showPatientList is called with the activity's
        // cartList.
        binding.cardView.setOnClickListener {
            activity.setPatient(patient)
            activity.showPatientList(activity.cartList, addPatientView, patientView, addNewPatientView)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectPatientViewHolder {
        val binding = PatientBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder keeps this adapter as well as the binding.
        val viewHolder = SelectPatientViewHolder(this, binding)
        return viewHolder
    }

}

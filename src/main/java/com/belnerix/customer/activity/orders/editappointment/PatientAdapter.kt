/*
 * Shows each PatientList in mData as a read-only card whose sections appear only for fields that
 * hold a value. onCreateViewHolder inflates item_cart_patient and sets the holder's binding
 * through apply right after construction, and onBindViewHolder depends on that binding being set.
 * A text field counts as missing when it is null, empty or the literal text "null", and age counts
 * as missing when it is null or 0; a missing field hides its whole container.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.databinding.OrderDetailsBase
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList

class PatientAdapter(
    val cont: EditAppointmentDetails,
    val mData: ArrayList<PatientList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as AppointmentViewHolder
        val appPreferences = AppPreferences(cont)
        val binding = view.binding
        val patient = mData[position] as PatientList

        // Every branch sets visibility both ways because RecyclerView reuses rows: a row that
        // showed an email and is rebound to a patient without one must hide footerContainer again.
        // Text is not cleared in the else branches; the hidden container keeps the old value out
        // of sight.
        with(binding) {
            if (patient.patientName != null && patient.patientName != "" && patient.patientName != "null") {
                actionContainer.visibility = View.VISIBLE
                ch.qos.logback.core.subst.c.n("getDefault(...)", patient.patientName.toString(), note)
            } else {
                actionContainer.visibility = View.GONE
            }
            if (patient.gender != null && patient.gender != "" && patient.gender != "null") {
                itemsContainer.visibility = View.VISIBLE
                ch.qos.logback.core.subst.c.n("getDefault(...)", patient.gender.toString(), subtitle)
            } else {
                itemsContainer.visibility = View.GONE
            }
            // For example, age 34 shows statusContainer with "34", while age 0 hides it just like
            // null.
            if (patient.age != null && patient.age != 0) {
                statusContainer.visibility = View.VISIBLE
                status.text = patient.age.toString()
            } else {
                statusContainer.visibility = View.GONE
            }
            if (patient.mobileNumber != null && patient.mobileNumber != "" && patient.mobileNumber != "null") {
                buttonContainer.visibility = View.VISIBLE
                total.text = patient.mobileNumber.toString()
            } else {
                buttonContainer.visibility = View.GONE
            }
            if (patient.email != null && patient.email != "" && patient.email != "null") {
                footerContainer.visibility = View.VISIBLE
                title.text = patient.email.toString()
            } else {
                footerContainer.visibility = View.GONE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_cart_patient, parent, "inflate(...)") as OrderDetailsBase
        return AppointmentViewHolder(binding.root).apply {
            this.binding = binding
        }
    }
}

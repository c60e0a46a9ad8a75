/*
 * Lists patients on the checkout screen as OrderDetailsBase rows, one per PatientList in options,
 * with no listeners attached. Name, gender, age, mobile number and email each have their own
 * container, which is hidden when the value is missing and shown with the value otherwise.
 * onCreateViewHolder sets the holder's binding after building it, and onBindViewHolder relies on
 * that binding.
 */
package com.belnerix.customer.activity.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.service.AppPreferences
import com.belnerix.customer.databinding.OrderDetailsBase
import java.util.Locale

class PatientAdapter(
    private val activity: CheckoutActivity,
    private val options: ArrayList<PatientList>,
) :
    RecyclerView.Adapter<CheckoutItemViewHolder>() {

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: CheckoutItemViewHolder, position: Int) {
        AppPreferences(activity)
        val option = options[position]
        val binding = holder.binding
        // A value counts as missing when it is null, empty or the literal text "null"; gender,
        // mobile number and email use the same test.
        if (option.patientName.isNullOrEmpty() || option.patientName == "" || option.patientName == "null") {
            binding.actionContainer.visibility = View.GONE
        } else {
            binding.actionContainer.visibility = View.VISIBLE
            // The name goes into the note view, upper-cased by the device locale.
            binding.note.text = option.patientName.toString().uppercase(Locale.getDefault())
        }
        if (option.gender.isNullOrEmpty() || option.gender == "" || option.gender == "null") {
            binding.itemsContainer.visibility = View.GONE
        } else {
            binding.itemsContainer.visibility = View.VISIBLE
            binding.subtitle.text = option.gender.toString().uppercase(Locale.getDefault())
        }
        // Age 0 is treated like a missing age; a value such as 34 is shown as "34".
        if (option.age == null || option.age == 0) {
            binding.statusContainer.visibility = View.GONE
        } else {
            binding.statusContainer.visibility = View.VISIBLE
            binding.status.text = "${option.age}"
        }
        if (option.mobileNumber.isNullOrEmpty() || option.mobileNumber == "" || option.mobileNumber == "null") {
            binding.buttonContainer.visibility = View.GONE
        } else {
            binding.buttonContainer.visibility = View.VISIBLE
            // The mobile number and email are shown as stored, in the total and title views.
            binding.total.text = option.mobileNumber.toString()
        }
        if (option.email.isNullOrEmpty() || option.email == "" || option.email == "null") {
            binding.footerContainer.visibility = View.GONE
        } else {
            binding.footerContainer.visibility = View.VISIBLE
            binding.title.text = option.email.toString()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutItemViewHolder {

        val binding = OrderDetailsBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val viewHolder = CheckoutItemViewHolder(binding.root)

        // The holder is built from the root view alone, so its binding must be set here before any
        // bind reads it.
        viewHolder.binding = binding

        return viewHolder
    }
}

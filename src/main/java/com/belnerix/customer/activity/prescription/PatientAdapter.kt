/*
 * Lists patients as cards, binding each PatientList to a PrescriptionViewHolder inflated from
 * item_cart_patient. Each field has its own container, shown only when the field holds a value and
 * hidden otherwise, so a recycled card never shows a section left over from another patient.
 * onCreateViewHolder assigns the binding to the holder right after constructing it, and
 * onBindViewHolder relies on that binding being set.
 */
package com.belnerix.customer.activity.prescription

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.OrderDetailsBase
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.service.AppPreferences

class PatientAdapter(val activity: UploadPrescriptionActivity,
    private val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PrescriptionViewHolder).apply {
            val appPreferences = AppPreferences(activity)
            // Each entry must be a PatientList; any other type throws ClassCastException.
            val list = items.get(position) as PatientList

            // A text field counts as missing when it is null, empty or the literal string "null";
            // for example, a patientName of "null" hides actionContainer.
            if (list.patientName != null && list.patientName != "" && list.patientName != "null") {
                binding.actionContainer.visibility = View.VISIBLE
                ch.qos.logback.core.subst.c.n("getDefault(...)", list.patientName.toString(), binding.note)
            } else {
                binding.actionContainer.visibility = View.GONE
            }

            if (list.gender != null && list.gender != "" && list.gender != "null") {
                binding.itemsContainer.visibility = View.VISIBLE
                ch.qos.logback.core.subst.c.n("getDefault(...)", list.gender.toString(), binding.subtitle)
            } else {
                binding.itemsContainer.visibility = View.GONE
            }

            when {
                // Age is numeric, so null or 0 hides statusContainer; an age of 34 shows "34".
                list.age != null && list.age != 0 -> {
                    binding.statusContainer.visibility = View.VISIBLE
                    binding.status.text = list!!.age.toString()
                }

                else -> {
                    binding.statusContainer.visibility = View.GONE
                }
            }

            if (list.mobileNumber != null && list.mobileNumber != "" && list.mobileNumber != "null") {
                binding.buttonContainer.visibility = View.VISIBLE
                binding.total.text = list.mobileNumber.toString()
            } else {
                binding.buttonContainer.visibility = View.GONE
            }

            if (list.email != null && list.email != "" && list.email != "null") {
                binding.footerContainer.visibility = View.VISIBLE
                binding.title.text = list.email.toString()
            } else {
                binding.footerContainer.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_cart_patient, parent, "inflate(...)") as OrderDetailsBase
        val viewHolder = PrescriptionViewHolder(binding.root)
        // The holder is built from the root view alone, so its binding has to be set here before
        // RecyclerView binds it.
        viewHolder.binding = binding
        return viewHolder
    }
}

/*
 * Lists patients for selection on the prescription upload screen, one item_cart_select_patient
 * card per PatientList. onBindViewHolder shows the gender, age, phone and date-of-birth layouts
 * only when the matching field has a value. It also attaches a ClickHandler built from the holder,
 * the activity and the item, so a tap on the card acts on that patient. The holder keeps a
 * reference to this adapter, which is how the click handler reaches the activity.
 */
package com.belnerix.customer.activity.prescription

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.databinding.PatientBindingBase
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.service.AppPreferences

class SelectPatientAdapter(val activity: UploadPrescriptionActivity,
    val context: Context, private val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectPatientViewHolder).apply {
            val appPreferences = AppPreferences(context)
            // Each entry must be a PatientList; any other type throws ClassCastException.
            val list = items.get(position) as PatientList

            // The name has no else branch, so when it is null, empty or "null" the name view is
            // left untouched.
            if (list.patientName != null && list.patientName != "" && list.patientName != "null") {
                ch.qos.logback.core.subst.c.n("getDefault(...)", list.patientName.toString(), binding.patientName)
            }

            if (list.gender != null && list.gender != "" && list.gender != "null") {
                binding.genderLayout.visibility = View.VISIBLE
                ch.qos.logback.core.subst.c.n("getDefault(...)", list.gender.toString(), binding.gender)
            } else {
                binding.genderLayout.visibility = View.GONE
            }

            when {
                // Age counts as missing when it is null or 0; for example, an age of 0 hides
                // ageLayout.
                list.age != null && list.age != 0 -> {
                    binding.ageLayout.visibility = View.VISIBLE
                    binding.age.text = list!!.age.toString()
                }

                else -> {
                    binding.ageLayout.visibility = View.GONE
                }
            }

            if (list.mobileNumber != null && list.mobileNumber != "" && list.mobileNumber != "null") {
                binding.phoneLayout.visibility = View.VISIBLE
                binding.mobileNumber.text = list.mobileNumber.toString()
            } else {
                binding.phoneLayout.visibility = View.GONE
            }

            if (list.dob != null && list.dob != "" && list.dob != "null") {
                binding.dobLayout.visibility = View.VISIBLE
                binding.dateOfBirth.text = list.dob.toString()
            } else {
                binding.dobLayout.visibility = View.GONE
            }

            // The handler captures this row's item at bind time and gets 22 as its last argument;
            // rebinding the row replaces it.
            binding.cardView.setOnClickListener(
                ClickHandler(this, adapter.activity, list, 22)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_cart_select_patient, parent, "inflate(...)") as PatientBindingBase
        return SelectPatientViewHolder(this@SelectPatientAdapter, binding)
    }
}

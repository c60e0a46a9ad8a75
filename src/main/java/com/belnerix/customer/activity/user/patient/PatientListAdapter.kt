/*
 * Binds the patient list into a RecyclerView, one item_patient_list row per PatientList entry.
 * onCreateViewHolder inflates the row binding and wraps it together with a back-reference to this
 * adapter. onBindViewHolder fills the row and hides each section whose value is missing. It also
 * marks the patient whose id matches the stored SELECTED_PATIENT_ID preference, and attaches
 * PatientItemActionListener instances for delete on valueText and edit on valueContainer.
 */
package com.belnerix.customer.activity.user.patient

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.databinding.ListItemBindingBase2
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList
import java.util.Locale

class PatientListAdapter(
    val activity: PatientListActivity,
    val context: Context,
    val patients: ArrayList<PatientList>?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created anew in every onBindViewHolder call; it is lateinit, so nothing may read it before
     * the first bind.
     */
    lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int {
        // patients must be non-null by the time the list asks for its size, or !! throws.
        return patients!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_patient_list, parent, "inflate(...)"
        ) as ListItemBindingBase2
        return PatientViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only PatientViewHolder instances.
        val viewHolder = holder as PatientViewHolder
        // Must run before the selection check below, which reads this same property through
        // viewHolder.adapter, the adapter passed in onCreateViewHolder.
        appPreferences = AppPreferences(context)
        val list = patients!![position]
        val adapter = viewHolder.adapter
        val binding = viewHolder.binding
        // Missing text can arrive as null, as empty, or as the literal "null"; any of the three
        // hides the name section. With title "Mr" and name "john" the footer reads "Mr John";
        // without a title it reads just "John".
        if(list.patientName != null && list.patientName != "" && list.patientName != "null"){
            binding.actionContainer.visibility = View.VISIBLE
            binding.footerText.text = if(list.title != null && list.title != "" && list.title != "null"){
                val titleCode = list.title
                val patientName =
                    (list.patientName.toString()).replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString() }
                "$titleCode $patientName"
            }else{
                (list.patientName.toString()).replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString() }
            }
        }else{
            binding.actionContainer.visibility = View.GONE
        }
        val listActivity: PatientListActivity = adapter.activity
        // Mark the row of the currently selected patient
        if (adapter.appPreferences.getStr("SELECTED_PATIENT_ID") != null) {
            if (adapter.appPreferences.getStr("SELECTED_PATIENT_ID") != "") {
                if (adapter.appPreferences.getStr("SELECTED_PATIENT_ID") == list.id.toString()) {
                    binding.arrowImage.visibility = View.VISIBLE
                    binding.arrowImage.setImageResource(R.drawable.address_selected)
                } else {
                    binding.arrowImage.visibility = View.GONE
                    binding.arrowImage.setImageResource(R.drawable.address_unselected)
                }
            } else {
                binding.arrowImage.visibility = View.GONE
                binding.arrowImage.setImageResource(R.drawable.address_unselected)
            }
        } else {
            binding.arrowImage.visibility = View.GONE
            binding.arrowImage.setImageResource(R.drawable.address_unselected)
        }
        // Gender and mobile number get the same first-character capitalisation; a value starting
        // with a digit or an uppercase letter is left unchanged.
        if(list.gender != null && list.gender != "" && list.gender != "null"){
            binding.statusContainer.visibility = View.VISIBLE
            binding.statusText.text = (list.gender.toString()).replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString() }
        }else{
            binding.statusContainer.visibility = View.GONE
        }
        if(list.mobileNumber != null && list.mobileNumber != "" && list.mobileNumber != "null"){
            binding.footerContainer.visibility = View.VISIBLE
            binding.actionText.text = (list.mobileNumber.toString()).replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString() }
        }else{
            binding.footerContainer.visibility = View.GONE
        }
        if(list.email != null && list.email != "" && list.email != "null"){
            binding.bottomContainer.visibility = View.VISIBLE
            binding.detailText.text = list.email.toString()
        }else{
            binding.bottomContainer.visibility = View.GONE
        }
        // An age of 0 is treated like a missing age and hides the section.
        if(list.age != null ){
            if (list.age?.toInt()!=0){
                binding.titleContainer.visibility = View.VISIBLE
                binding.titleText.text = list.age.toString()
            }else{
                binding.titleContainer.visibility = View.GONE
            }
        }else{
            binding.titleContainer.visibility = View.GONE
        }
        // Action 0 on valueText opens the delete prompt and action 1 on valueContainer the edit
        // prompt. New listeners are made on each bind, so they hold the patient currently shown in
        // the row.
        binding.valueText.setOnClickListener(
            PatientItemActionListener(list,listActivity,0)
        )
        binding.valueContainer.setOnClickListener(
            PatientItemActionListener(list,listActivity,1)
        )
    }
}

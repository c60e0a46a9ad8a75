/*
 * Ties a patient selection row's binding to its SelectPatientAdapter; binding is a read-only
 * second name for itemCartSelectPatientBinding.
 */
package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.PatientBindingBase

class SelectPatientViewHolder (
        val adapter: SelectPatientAdapter,
        val itemCartSelectPatientBinding: PatientBindingBase
) : RecyclerView.ViewHolder(itemCartSelectPatientBinding.root) {
    val binding: PatientBindingBase get() = itemCartSelectPatientBinding
}

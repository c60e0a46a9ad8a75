/*
 * Holds a patient row's binding and its SelectPatientAdapter, whose activity is passed to the
 * card's click handler.
 */
package com.belnerix.customer.activity.prescription

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.PatientBindingBase

class SelectPatientViewHolder(val adapter: SelectPatientAdapter, itemBinding: PatientBindingBase) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding: PatientBindingBase = itemBinding
}

/*
 * Holds one patient card's binding together with the adapter that created it.
 */
package com.belnerix.customer.activity.checkout

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.PatientBindingBase

class SelectPatientViewHolder(val adapter: SelectPatientAdapter, val binding: PatientBindingBase) : RecyclerView.ViewHolder(binding.root)

/*
 * Pairs a lab-test row's binding with its LabTestAdapter; onBindViewHolder reads the adapter's
 * fragment through it.
 */
package com.belnerix.customer.fragment.packageTest

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding

class LabTestViewHolder(val adapter: LabTestAdapter, val binding: ServiceDetailSecondaryBaseBinding) : RecyclerView.ViewHolder(binding.root)

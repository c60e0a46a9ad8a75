/*
 * Keeps a lab test row's binding with the LabTestAdapter that made it; LabTestClickListener
 * toggles the row's buttons through itemLabTestListBinding.
 */
package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding

class LabTestViewHolder(
	val adapter: LabTestAdapter,
	val itemLabTestListBinding: ServiceDetailSecondaryBaseBinding
) : RecyclerView.ViewHolder(itemLabTestListBinding.root) {
    val binding: ServiceDetailSecondaryBaseBinding get() = itemLabTestListBinding
}

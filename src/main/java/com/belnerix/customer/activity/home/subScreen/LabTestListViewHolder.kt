/*
 * Holds one row's ServiceDetailSecondaryBaseBinding for LabTestAdapter; binding always returns the
 * instance given to the constructor.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding

class LabTestListViewHolder(
    val adapter: LabTestAdapter,
    val itemLabTestListBinding: ServiceDetailSecondaryBaseBinding
) : RecyclerView.ViewHolder(itemLabTestListBinding.root) {
    val binding: ServiceDetailSecondaryBaseBinding get() = itemLabTestListBinding
}

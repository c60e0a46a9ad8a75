/*
 * Row holder for home-screen lab tests, keeping the owning LabTestAdapter2 next to the inflated
 * ServiceDetailBaseBinding it displays.
 */
package com.belnerix.customer.activity.home

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceDetailBaseBinding

class HomeLabTestViewHolder(val adapter:LabTestAdapter2,
                            val itemHomeLabTestBinding: ServiceDetailBaseBinding) :
    RecyclerView.ViewHolder(itemHomeLabTestBinding.root) {
    val binding: ServiceDetailBaseBinding get() = itemHomeLabTestBinding
}

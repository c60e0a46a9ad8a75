package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding

/**
 * The binding is public so click listeners can reach views such as addedButton.
 */
class LabTestListViewHolder2(private val adapter: SearchLabTestAdapter,
                             itemLabTestListBinding: ServiceDetailSecondaryBaseBinding
) : RecyclerView.ViewHolder(itemLabTestListBinding.root) {
    val binding = itemLabTestListBinding
}

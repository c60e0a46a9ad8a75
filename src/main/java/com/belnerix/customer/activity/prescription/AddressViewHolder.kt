/*
 * Holds one address row's binding and a reference to its AddressAdapter, through which bind code
 * reaches the activity.
 */
package com.belnerix.customer.activity.prescription

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceSummaryBase

class AddressViewHolder(val adapter: AddressAdapter, itemBinding: ServiceSummaryBase) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding: ServiceSummaryBase = itemBinding
}

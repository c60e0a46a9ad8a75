package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ItemCartAddressBinding

/**
 * Holds the bound address row and its AddressAdapter.
 */
class AddressViewHolder : RecyclerView.ViewHolder{
    val adapter: AddressAdapter
    val binding: ItemCartAddressBinding
    constructor(adapter: AddressAdapter, binding: ItemCartAddressBinding):super(binding.root) {
        this.adapter=adapter
        this.binding=binding
    }
}

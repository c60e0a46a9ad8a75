/*
 * Holds one RecyclerView row: its ServiceSummaryBase binding, whose root becomes the item view,
 * and the AddressAdapter passed in at construction.
 */
package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceSummaryBase

class AddressViewHolder : RecyclerView.ViewHolder{
    val adapter: AddressAdapter
    val binding: ServiceSummaryBase
    constructor(adapter: AddressAdapter, binding: ServiceSummaryBase):super(binding.root) {
        this.adapter=adapter
        this.binding=binding
    }
}

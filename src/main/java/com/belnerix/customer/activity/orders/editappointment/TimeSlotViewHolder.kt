/*
 * Keeps one time slot row's PriceCardBase binding and the TimeSlotAdapter passed in, both set once
 * at construction.
 */
package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.PriceCardBase

class TimeSlotViewHolder(
    val adapter: TimeSlotAdapter,
    itemTimeSlotBinding: PriceCardBase
) : RecyclerView.ViewHolder(itemTimeSlotBinding.root) {
    val binding: PriceCardBase

    init {
        binding = itemTimeSlotBinding
    }
}

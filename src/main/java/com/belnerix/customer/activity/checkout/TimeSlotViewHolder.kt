package com.belnerix.customer.activity.checkout

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ItemTimeSlotBinding

/**
 * Keeps the owning adapter so bind code can reach its activity.
 */
class TimeSlotViewHolder(val adapter: TimeSlotAdapter, val binding: ItemTimeSlotBinding) :
    RecyclerView.ViewHolder(binding.root)

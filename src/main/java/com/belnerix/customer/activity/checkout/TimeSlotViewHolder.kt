/*
 * Keeps a time-slot row's binding plus its adapter, through which binding reaches the activity.
 */
package com.belnerix.customer.activity.checkout

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.PriceCardBase

class TimeSlotViewHolder(val adapter: TimeSlotAdapter, val binding: PriceCardBase) :
    RecyclerView.ViewHolder(binding.root)

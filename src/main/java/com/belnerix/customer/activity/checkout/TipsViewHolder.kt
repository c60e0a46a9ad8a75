package com.belnerix.customer.activity.checkout

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ItemTipsBinding

/**
 * Keeps the owning adapter so the click handler can reach its activity.
 */
class TipsViewHolder(val adapter: TipsAdapter, val binding: ItemTipsBinding) :
    RecyclerView.ViewHolder(binding.root)

/*
 * Keeps a tip row's binding and the TipsAdapter through which binding reaches the activity.
 */
package com.belnerix.customer.activity.checkout

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.TipAmountBindingBase

class TipsViewHolder(val adapter: TipsAdapter, val binding: TipAmountBindingBase) :
    RecyclerView.ViewHolder(binding.root)

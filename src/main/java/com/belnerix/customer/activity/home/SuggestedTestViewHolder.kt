package com.belnerix.customer.activity.home

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ItemSuggestedTestBinding

/**
 * Holds the owning adapter and the bound row layout.
 */
class SuggestedTestViewHolder(val adapter: SuggestedTestAdapter, val itemSuggestedTestBinding: ItemSuggestedTestBinding) :
    RecyclerView.ViewHolder(itemSuggestedTestBinding.root)

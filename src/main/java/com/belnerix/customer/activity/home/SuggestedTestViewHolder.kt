/*
 * Row holder for suggested tests, keeping its owning SuggestedTestAdapter so binding code can
 * reach the adapter's screen.
 */
package com.belnerix.customer.activity.home

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceCardBase

class SuggestedTestViewHolder(val adapter: SuggestedTestAdapter, val itemSuggestedTestBinding: ServiceCardBase) :
    RecyclerView.ViewHolder(itemSuggestedTestBinding.root)

/*
 * Row holder for SuggestedTestAdapter2 that keeps the card's ServiceCardBase binding and the
 * adapter, from which the bind code reads activity.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceCardBase

class SuggestedTestViewHolder2(
        val adapter: SuggestedTestAdapter2,
        itemSuggestedTestBinding: ServiceCardBase
) :
    RecyclerView.ViewHolder(itemSuggestedTestBinding.root) {
    val binding: ServiceCardBase = itemSuggestedTestBinding
}

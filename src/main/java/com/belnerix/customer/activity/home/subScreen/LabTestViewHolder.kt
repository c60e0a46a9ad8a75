/*
 * Row holder that keeps the ServiceCardBase binding of one card together with the
 * FavouriteLabTestsAdapter it was given, so click listeners can reach both.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceCardBase

class LabTestViewHolder(
    owner: FavouriteLabTestsAdapter,
    itemSuggestedTestBinding: ServiceCardBase
) :
    RecyclerView.ViewHolder(itemSuggestedTestBinding.root) {
    val binding: ServiceCardBase
    val owner: FavouriteLabTestsAdapter

    init {
        binding = itemSuggestedTestBinding
        this.owner = owner
    }
}

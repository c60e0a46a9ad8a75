/*
 * Holds one lab-test row's binding, built on its root view, together with the owning
 * FavouriteLabTestAdapter; binding just returns itemLabTestListBinding.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding

class FavouriteLabTestViewHolder(
    val adapter: FavouriteLabTestAdapter, val itemLabTestListBinding: ServiceDetailSecondaryBaseBinding
) : RecyclerView.ViewHolder(itemLabTestListBinding.root) {
    val binding: ServiceDetailSecondaryBaseBinding get() = itemLabTestListBinding
}

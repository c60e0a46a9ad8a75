package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ItemLabTestListBinding

/**
 * Keeps the owning adapter alongside the row binding for favourite lab test rows.
 */
class FavouriteLabTestViewHolder(
    val adapter: FavouriteLabTestAdapter, val itemLabTestListBinding: ItemLabTestListBinding
) : RecyclerView.ViewHolder(itemLabTestListBinding.root)

package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ItemLabTestListBinding

/**
 * Keeps the adapter so handlers bound to this row can reach its activity.
 */
class LabTestViewHolder(
    val adapter: LabTestAdapter2,
    val itemLabTestListBinding: ItemLabTestListBinding
): RecyclerView.ViewHolder(itemLabTestListBinding.root)

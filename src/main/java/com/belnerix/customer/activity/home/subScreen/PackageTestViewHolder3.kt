package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.TestListItemBindingBase

/**
 * this is the view holder for the items inside test packages list
 * */
class PackageTestViewHolder3(packageTestAdapter: PackageTestAdapter2, binding: TestListItemBindingBase) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The owning adapter is kept so bind code can reach its activity through the holder.
     */
    val adapter: PackageTestAdapter2 = packageTestAdapter
    val binding: TestListItemBindingBase = binding
}

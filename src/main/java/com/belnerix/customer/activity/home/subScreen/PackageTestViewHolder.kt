/*
 * Holds one PackageTestAdapter row's TestListItemBindingBase together with its adapter, so bind
 * code reaches both from the holder.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.TestListItemBindingBase

class PackageTestViewHolder(val adapter: PackageTestAdapter, itemPackageTestListBinding: TestListItemBindingBase) : RecyclerView.ViewHolder(itemPackageTestListBinding.root) {
    val binding = itemPackageTestListBinding
}

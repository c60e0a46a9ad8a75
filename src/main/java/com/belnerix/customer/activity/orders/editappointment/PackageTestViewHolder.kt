/*
 * Keeps one package test row's TestListItemBindingBase and the PackageTestAdapter passed in,
 * through which bind code reaches details and pendingCount.
 */
package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.TestListItemBindingBase

class PackageTestViewHolder(
    val adapter: PackageTestAdapter,
    itemPackageTestListBinding: TestListItemBindingBase
) : RecyclerView.ViewHolder(itemPackageTestListBinding.root) {
    val binding: TestListItemBindingBase

    init {
        binding = itemPackageTestListBinding
    }
}

package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ItemPackageTestListBinding

/**
 * Holds one item_package_test_list binding and the PackageTestAdapter whose details controls
 * expansion.
 */
class PackageTestViewHolder(
    val adapter: PackageTestAdapter,
    itemPackageTestListBinding: ItemPackageTestListBinding
) : RecyclerView.ViewHolder(itemPackageTestListBinding.root) {
    val binding: ItemPackageTestListBinding

    init {
        binding = itemPackageTestListBinding
    }
}

package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ItemPackageListBinding

/**
 * Holds the item_package_list binding and the adapter that created it, which supplies details.
 */
class PackageListViewHolder(
    val adapter: PackageListAdapter,
    itemPackageListBinding: ItemPackageListBinding
) : RecyclerView.ViewHolder(itemPackageListBinding.root) {
    val binding: ItemPackageListBinding

    init {
        binding = itemPackageListBinding
    }
}

/*
 * Keeps one package row's ProductCardBindingBase and the PackageListAdapter passed in, through
 * which bind code reaches the shared details.
 */
package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ProductCardBindingBase

class PackageListViewHolder(
    val adapter: PackageListAdapter,
    itemPackageListBinding: ProductCardBindingBase
) : RecyclerView.ViewHolder(itemPackageListBinding.root) {
    val binding: ProductCardBindingBase

    init {
        binding = itemPackageListBinding
    }
}

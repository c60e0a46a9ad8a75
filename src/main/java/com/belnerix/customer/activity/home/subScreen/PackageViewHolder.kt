/*
 * Pairs a PackageAdapter row's ProductCardBindingBase with its adapter, and PackageAdapter reads
 * both to find the activity and views.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ProductCardBindingBase

class PackageViewHolder(val adapter: PackageAdapter, itemPackageListBinding: ProductCardBindingBase) : RecyclerView.ViewHolder(itemPackageListBinding.root) {
    val binding = itemPackageListBinding
}

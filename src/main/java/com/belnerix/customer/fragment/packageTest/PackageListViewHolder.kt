/*
 * Pairs a package card's ProductCardBindingBase with the adapter that made it, so bind code and
 * listeners can reach the fragment through the holder.
 */
package com.belnerix.customer.fragment.packageTest

import com.belnerix.customer.databinding.ProductCardBindingBase
import androidx.recyclerview.widget.RecyclerView

class PackageListViewHolder(val adapter: PackageListAdapter?, itemPackageListBinding: ProductCardBindingBase) : RecyclerView.ViewHolder(
    itemPackageListBinding.root){

    val binding: ProductCardBindingBase = itemPackageListBinding
}

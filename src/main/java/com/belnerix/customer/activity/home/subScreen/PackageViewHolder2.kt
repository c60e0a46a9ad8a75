/*
 * Wraps a product card binding as a list row, keeping its owning adapter alongside it.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ProductCardBindingBase

class PackageViewHolder2(val owner: FavouritePackagesAdapter, val binding: ProductCardBindingBase) : RecyclerView.ViewHolder(binding.root) {

}

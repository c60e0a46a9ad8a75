/*
 * Holds one ProductCardBindingBase and a PackageDetailsAdapter reference, with the binding's root
 * as the row's item view.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ProductCardBindingBase

class PackageViewHolder2(
    val adapter: PackageDetailsAdapter,
    val binding: ProductCardBindingBase
    ) : RecyclerView.ViewHolder(binding.root)

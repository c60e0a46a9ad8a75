package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ProductCardBindingBase

/**
 * The `PackageListViewHolder` class holds the binding used to display a single item in the `PackageListAdapter`.
 */
class PackageListViewHolder(val adapter: PackageListAdapter, val binding: ProductCardBindingBase) :
    RecyclerView.ViewHolder(binding.root)

package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.TestListItemBindingBase

/**
 * The `PackageTestViewHolder` class holds the binding for a single item in the
 * [PackageSearchAdapter] and provides a reference to it for further manipulation.
 */

class PackageTestViewHolder2(val adapter: PackageSearchAdapter, val binding: TestListItemBindingBase)
    : RecyclerView.ViewHolder(binding.root)

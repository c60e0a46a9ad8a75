/*
 * Holds one package lab-test row's binding together with the adapter whose activity supplies the
 * expansion state.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.TestListItemBindingBase

class PackageTestViewHolder (val adapter: PackageTestAdapter,val binding: TestListItemBindingBase
) : RecyclerView.ViewHolder(binding.root)

/*
 * Holds one row's TestListItemBindingBase and its owning PackageTestAdapter, through which binding
 * reads homeScreen; binding.c is the row's root view.
 */
package com.belnerix.customer.activity.home

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.TestListItemBindingBase

class PackageTestViewHolder(adapter: PackageTestAdapter, binding: TestListItemBindingBase) :
    RecyclerView.ViewHolder(binding.c) {
    val binding: TestListItemBindingBase
    val adapter: PackageTestAdapter

    init {
        this.binding = binding
        this.adapter = adapter
    }
}

/*
 * Holds one TopPackageAdapter row: its ServiceCompactBaseBinding and owning adapter, with
 * binding.c as the root view.
 */
package com.belnerix.customer.activity.home

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ServiceCompactBaseBinding

class HomePackageViewHolder(val adapter: TopPackageAdapter, val binding: ServiceCompactBaseBinding) :
    RecyclerView.ViewHolder(binding.c)

/*
 * Holds one search-filter row's binding and the SearchFilterAdapter that created it, so the bind
 * code can reach that adapter's activity.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ListItemBindingBase

class FilterItemViewHolder2(
    val adapter: SearchFilterAdapter,
    val binding: ListItemBindingBase
) :
    RecyclerView.ViewHolder(binding.root)

/*
 * Holds one frequent-test card's binding together with its FrequentLabTestAdapter, for click
 * listeners that are given this holder.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceCardBase

class SuggestedTestViewHolder2(val adapter: FrequentLabTestAdapter, val binding: ServiceCardBase
) : RecyclerView.ViewHolder(binding.root)

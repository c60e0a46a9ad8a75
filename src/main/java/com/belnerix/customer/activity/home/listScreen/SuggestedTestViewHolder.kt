/*
 * Holds one card's ServiceCardBase binding together with the LabTestAdapter that created it.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceCardBase

class SuggestedTestViewHolder(val adapter: LabTestAdapter, val binding: ServiceCardBase) :
    RecyclerView.ViewHolder(binding.root)

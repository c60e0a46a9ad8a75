/*
 * Pairs a suggested-test card's ServiceCardBase binding with its SuggestedTestAdapter, and the
 * frequent-cart listener passes it to its callbacks.
 */
package com.belnerix.customer.fragment.packageTest

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceCardBase

class SuggestedTestViewHolder(val adapter: SuggestedTestAdapter, val binding: ServiceCardBase) : RecyclerView.ViewHolder(binding.root)

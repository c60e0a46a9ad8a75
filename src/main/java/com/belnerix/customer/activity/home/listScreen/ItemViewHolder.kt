/*
 * Holds one row's view binding with the adapter that created it, so bind code and listeners can
 * reach the adapter's activity and preferences.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding

class ItemViewHolder(
    val adapter: FrequentLabTestAdapter2,
    @JvmField val itemRevelantLabTestBinding: ServiceDetailSecondaryBaseBinding
) : RecyclerView.ViewHolder(itemRevelantLabTestBinding.root)

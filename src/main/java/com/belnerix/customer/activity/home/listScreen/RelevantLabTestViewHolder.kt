/*
 * Pairs a ServiceItemBaseBinding2 with the LabTestAdapter3 that builds it; @JvmField lets Java
 * code read binding as a plain field.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceItemBaseBinding2

class RelevantLabTestViewHolder(
    val adapter: LabTestAdapter3,
    @JvmField val binding: ServiceItemBaseBinding2
) : RecyclerView.ViewHolder(binding.root)

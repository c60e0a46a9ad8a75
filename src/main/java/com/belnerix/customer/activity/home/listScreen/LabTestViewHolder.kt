/*
 * Holds a list row's binding together with its adapter, so click handlers can reach the adapter
 * and its activity.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding

class LabTestViewHolder(
    val adapter: LabTestAdapter2,
    val itemLabTestListBinding: ServiceDetailSecondaryBaseBinding
): RecyclerView.ViewHolder(itemLabTestListBinding.root)

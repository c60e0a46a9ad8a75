/*
 * Wraps a ServiceDetailSecondaryBaseBinding root as a RecyclerView row and keeps a reference to
 * its owner LabTestAdapter.
 */
package com.belnerix.customer.activity.home

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding

class LabTestViewHolder(val owner: LabTestAdapter, val itemBinding: ServiceDetailSecondaryBaseBinding): RecyclerView.ViewHolder(itemBinding.root)

/*
 * Holds one inflated ServiceListBaseBinding row and the HealthPackageAdapter that created it.
 */
package com.belnerix.customer.activity.home

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceListBaseBinding

class HealthPackageViewHolder(val adapter: HealthPackageAdapter, val binding: ServiceListBaseBinding): RecyclerView.ViewHolder(binding.root)

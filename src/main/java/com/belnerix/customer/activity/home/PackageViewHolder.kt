/*
 * Holds one row's ServiceListBaseBinding and the PackageAdapter that created it, read back when
 * binding.
 */
package com.belnerix.customer.activity.home

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceListBaseBinding

class PackageViewHolder(val adapter: PackageAdapter,val binding: ServiceListBaseBinding): RecyclerView.ViewHolder(binding.root)

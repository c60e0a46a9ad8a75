/*
 * Holds a free-product row's view binding together with the adapter that created it, which the
 * row's click listener receives.
 */
package com.belnerix.customer.adapter

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceItemBaseBinding

class FreeProductViewHolder(@JvmField val adapter: FreeProductsAdapter?, @JvmField val binding: ServiceItemBaseBinding) : RecyclerView.ViewHolder(binding.root)

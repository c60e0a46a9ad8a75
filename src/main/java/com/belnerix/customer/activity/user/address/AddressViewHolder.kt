/*
 * Pairs one address row's binding with its adapter for AddressListAdapter.
 */
package com.belnerix.customer.activity.user.address

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.CardItemBaseBinding

class AddressViewHolder(
    val adapter: AddressListAdapter,
    val binding: CardItemBaseBinding
) : RecyclerView.ViewHolder(binding.root)

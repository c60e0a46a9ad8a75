/*
 * Holds one address row's binding plus its owning adapter, through which AddressAdapter reaches
 * the activity while binding.
 */
package com.belnerix.customer.activity.user.patient

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.CardItemBaseBinding

class AddressViewHolder(val adapter: AddressAdapter, val itemAddressBinding: CardItemBaseBinding) : RecyclerView.ViewHolder(itemAddressBinding.root)

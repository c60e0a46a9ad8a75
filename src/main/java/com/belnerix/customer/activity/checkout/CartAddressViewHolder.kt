/*
 * Pairs one checkout address row's view binding with the adapter that created it, so a click
 * listener can reach both.
 */
package com.belnerix.customer.activity.checkout

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceSummaryBase

class CartAddressViewHolder(val adapter: CheckoutAddressAdapter, val itemCartAddressBinding: ServiceSummaryBase) :
    RecyclerView.ViewHolder(itemCartAddressBinding.root)

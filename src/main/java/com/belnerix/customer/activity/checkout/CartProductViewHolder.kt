/*
 * Holds one cart row's binding and the adapter that created it.
 */
package com.belnerix.customer.activity.checkout

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.TestDetailBindingBase

class CartProductViewHolder(val adapter: CartProductAdapter, val binding: TestDetailBindingBase) : RecyclerView.ViewHolder(binding.root)

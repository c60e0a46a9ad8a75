package com.belnerix.customer.activity.checkout

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.PaymentMethodItemBinding

/**
 * One payment method row of the checkout; the adapter is kept so bind code can reach its state
 * through the holder.
 */
class PaymentMethodViewHolder(
    val adapter: PaymentMethodAdapter,
    val binding: PaymentMethodItemBinding
) : RecyclerView.ViewHolder(binding.root)

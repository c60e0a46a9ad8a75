/*
 * Row holder for PaymentCardsAdapter that keeps the card binding and a back-reference to the
 * adapter.
 */
package com.belnerix.customer.activity.checkout

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.PaymentCardBindingBase

class PaymentScreenHolder(
    val adapter: PaymentCardsAdapter,
    val itemLabTestListBinding: PaymentCardBindingBase
) : RecyclerView.ViewHolder(itemLabTestListBinding.root)

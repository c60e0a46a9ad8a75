/*
 * Holds the binding for one booked-item row together with the ItemsBookedAdapter that created it,
 * so code working on the row can reach back to its adapter.
 */
package com.belnerix.customer.activity.orders.orderDetails

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.TestDetailBindingBase

class CartProductViewHolder(val owner: ItemsBookedAdapter, itemCartProductBinding: TestDetailBindingBase) :
    RecyclerView.ViewHolder(itemCartProductBinding.root) {
    val binding = itemCartProductBinding
}

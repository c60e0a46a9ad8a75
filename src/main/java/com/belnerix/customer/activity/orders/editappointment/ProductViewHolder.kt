/*
 * Keeps a product row's binding and its ProductAdapter, through which onBindViewHolder reaches
 * details.
 */
package com.belnerix.customer.activity.orders.editappointment

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.databinding.TestDetailBindingBase

class ProductViewHolder (
        val adapter: ProductAdapter,
        val itemCartProductBinding: TestDetailBindingBase
) : RecyclerView.ViewHolder(itemCartProductBinding.root)

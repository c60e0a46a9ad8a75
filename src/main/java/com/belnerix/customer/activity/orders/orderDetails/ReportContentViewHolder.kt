/*
 * Holds a report row's binding together with its adapter, so bind code can reach the adapter's
 * activity from the holder.
 */
package com.belnerix.customer.activity.orders.orderDetails

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.PaymentMethodBaseBinding

class ReportContentViewHolder (val adapter: ReportContentAdapter, val binding: PaymentMethodBaseBinding)
    : RecyclerView.ViewHolder(binding.root)

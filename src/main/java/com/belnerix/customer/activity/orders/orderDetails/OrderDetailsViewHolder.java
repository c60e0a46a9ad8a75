/*
 * RecyclerView row holder exposing a TestDetailBindingBase binding, which the constructor leaves
 * null until code outside assigns it.
 */
package com.belnerix.customer.activity.orders.orderDetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.TestDetailBindingBase;

public final class OrderDetailsViewHolder extends RecyclerView.ViewHolder {
    public TestDetailBindingBase binding;

    public OrderDetailsViewHolder(View itemView) {
        super(itemView);
    }
}

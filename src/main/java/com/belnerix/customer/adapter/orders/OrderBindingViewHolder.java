/*
 * RecyclerView row holder whose public BookingStatusBase binding field is null after construction
 * until a caller assigns it.
 */
package com.belnerix.customer.adapter.orders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.BookingStatusBase;

public final class OrderBindingViewHolder extends RecyclerView.ViewHolder {
    public BookingStatusBase binding;

    public OrderBindingViewHolder(View itemView) {
        super(itemView);
    }
}

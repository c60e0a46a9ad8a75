/*
 * RecyclerView row holder exposing an OrderDetailsBase binding, which the constructor leaves null
 * until code outside assigns it.
 */
package com.belnerix.customer.activity.orders.editappointment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.OrderDetailsBase;

public final class AppointmentViewHolder extends RecyclerView.ViewHolder {
    public OrderDetailsBase binding;

    public AppointmentViewHolder(View itemView) {
        super(itemView);
    }
}

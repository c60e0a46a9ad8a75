package com.belnerix.customer.activity.orders.editappointment;

import android.view.View;

import androidx.recyclerview.widget.v0;

import com.belnerix.customer.databinding.OrderDetailsBase;

/**
 * The constructor leaves binding null; whoever creates this holder must assign it before use.
 */
public final class AppointmentViewHolder extends v0 {
    public OrderDetailsBase binding;

    public AppointmentViewHolder(View itemView) {
        super(itemView);
    }
}

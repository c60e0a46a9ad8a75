package com.belnerix.customer.activity.prescription;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.OrderDetailsBase;

/**
 * binding stays null until whoever creates this holder assigns it.
 */
public final class PrescriptionViewHolder extends RecyclerView.ViewHolder {
    public OrderDetailsBase binding;

    public PrescriptionViewHolder(View itemView) {
        super(itemView);
    }
}

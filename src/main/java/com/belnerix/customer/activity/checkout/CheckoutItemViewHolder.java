/*
 * Recycler view holder wrapping an item view, with a public binding field set outside the
 * constructor.
 */
package com.belnerix.customer.activity.checkout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.OrderDetailsBase;

public final class CheckoutItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays null until a caller assigns it.
     */
    public OrderDetailsBase binding;
    public CheckoutItemViewHolder(View itemView) {
        super(itemView);
    }
}

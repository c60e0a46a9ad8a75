/*
 * RecyclerView row holder carrying a PdfItemBindingBase in a public field that starts null and
 * must be set by the caller.
 */
package com.belnerix.customer.adapter.orders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.PdfItemBindingBase;

public final class OrderViewHolder2 extends RecyclerView.ViewHolder {

    public PdfItemBindingBase binding;

    public OrderViewHolder2(View itemView) {
        super(itemView);
    }
}

/*
 * RecyclerView row holder whose public TextItemBinding field starts null; the constructor only
 * hands the row view to RecyclerView.ViewHolder.
 */
package com.belnerix.customer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.TextItemBinding;

public final class SecondaryBindingViewHolder extends RecyclerView.ViewHolder {
    public TextItemBinding binding;

    public SecondaryBindingViewHolder(View itemView) {
        super(itemView);
    }
}

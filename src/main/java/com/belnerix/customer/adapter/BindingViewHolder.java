/*
 * RecyclerView row holder whose public TextItemBinding field stays null after construction until a
 * caller assigns it.
 */
package com.belnerix.customer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.TextItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public TextItemBinding binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
    }
}

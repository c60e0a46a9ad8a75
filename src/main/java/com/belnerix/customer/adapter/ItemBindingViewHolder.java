/*
 * RecyclerView row holder carrying a TransactionItemBaseBinding in a public field that the
 * constructor leaves null for the caller to set.
 */
package com.belnerix.customer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.TransactionItemBaseBinding;

public final class ItemBindingViewHolder extends RecyclerView.ViewHolder {
    public TransactionItemBaseBinding binding;

    public ItemBindingViewHolder(View itemView) {
        super(itemView);
    }
}

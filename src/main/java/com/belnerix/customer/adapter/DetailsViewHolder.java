/*
 * RecyclerView row holder with public text views for status, name, amount, date and note plus a
 * LinearLayout container, all null until a caller assigns them.
 */
package com.belnerix.customer.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailsViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView status, name, amount;
    public LinearLayout container;
    public AppCompatTextView date;
    public AppCompatTextView note;

    public DetailsViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * RecyclerView row holder with public title, value and subtitle text views and a divider view, all
 * unset until a caller fills them.
 */
package com.belnerix.customer.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView title, value;
    public AppCompatTextView subtitle;
    public View divider;

    public LabelViewHolder(View itemView) {
        super(itemView);
    }
}

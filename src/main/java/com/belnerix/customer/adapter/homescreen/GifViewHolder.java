/*
 * RecyclerView row holder for a single GifImageView kept in a public field; it is null after
 * construction until assigned.
 */
package com.belnerix.customer.adapter.homescreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class GifViewHolder extends RecyclerView.ViewHolder {

    public GifImageView gifImage;

    public GifViewHolder(View itemView) {
        super(itemView);
    }
}

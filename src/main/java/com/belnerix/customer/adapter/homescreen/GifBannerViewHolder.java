/*
 * RecyclerView row holder exposing one public GifImageView field, which the constructor leaves
 * null until a caller assigns it.
 */
package com.belnerix.customer.adapter.homescreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class GifBannerViewHolder extends RecyclerView.ViewHolder {

    public GifImageView gifImage;

    public GifBannerViewHolder(View itemView) {
        super(itemView);
    }
}

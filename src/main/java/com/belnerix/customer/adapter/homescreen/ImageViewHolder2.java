/*
 * RecyclerView row holder exposing one RoundedImageView in a public field, left null by the
 * constructor until a caller assigns it.
 */
package com.belnerix.customer.adapter.homescreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ImageViewHolder2 extends RecyclerView.ViewHolder {

    public RoundedImageView image;

    public ImageViewHolder2(View itemView) {
        super(itemView);
    }
}

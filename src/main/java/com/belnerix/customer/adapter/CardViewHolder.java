/*
 * RecyclerView row holder exposing a card, a rounded image and a title view as public fields; the
 * constructor sets none of them, so callers must assign each before use.
 */
package com.belnerix.customer.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public CardView card;
    public RoundedImageView image;
    public AppCompatTextView title;

    public CardViewHolder(View itemView) {
        super(itemView);
    }

}

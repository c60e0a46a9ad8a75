/*
 * RecyclerView row holder that exposes three public view fields for the adapter to fill.
 */
package com.belnerix.customer.activity.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class LocationItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The constructor leaves all three fields null, so they must be assigned before binding.
     */
    public AppCompatTextView textView;
    public RelativeLayout layout;
    public ImageView imageView;
    public LocationItemViewHolder(View itemView) {

        super(itemView);
    }
}

/*
 * Holds one row view for a list in the profile area; the constructor does not set binding, so it
 * must be assigned separately before a bind reads it.
 */
package com.belnerix.customer.activity.user.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.databinding.RatingCardBindingBase;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {

    public RatingCardBindingBase binding;

    public ProfileViewHolder(View itemView) {
        super(itemView);
    }
}

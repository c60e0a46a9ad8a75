package com.belnerix.customer.activity.user.profile;

import android.view.View;

import androidx.recyclerview.widget.v0;

import com.belnerix.customer.databinding.RatingCardBindingBase;

public final class ProfileViewHolder extends v0 {

    /**
     * The constructor does not set this. It stays null until assigned after creation.
     */
    public RatingCardBindingBase binding;

    public ProfileViewHolder(View itemView) {
        super(itemView);
    }
}

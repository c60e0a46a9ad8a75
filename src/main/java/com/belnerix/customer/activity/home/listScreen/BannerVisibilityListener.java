package com.belnerix.customer.activity.home.listScreen;

import android.view.View;

import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding;

/**
 * One listener class serves two click actions on an item row, chosen by mode.
 */
public final class BannerVisibilityListener implements View.OnClickListener {
    public final ItemViewHolder holder;

    public BannerVisibilityListener(ItemViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public final int mode;

    @Override
    public final void onClick(View view) {

        int i = this.mode;
        ItemViewHolder itemViewHolder = this.holder;
        // Mode 0 flips toggleView between VISIBLE (0) and GONE (8). Any other mode only hides it,
        // whatever its current state.
        switch (i) {
            case 0:
                ServiceDetailSecondaryBaseBinding serviceDetailSecondaryBaseBinding = itemViewHolder.binding;
                if (serviceDetailSecondaryBaseBinding.toggleView.getVisibility() == 0) {
                    serviceDetailSecondaryBaseBinding.toggleView.setVisibility(8);
                } else {
                    serviceDetailSecondaryBaseBinding.toggleView.setVisibility(0);
                }
                break;
            default:
                itemViewHolder.binding.toggleView.setVisibility(8);
                break;
        }
    }
}

/*
 * Click handler tied to an ItemViewHolder that shows or hides the suggestedLayout panel in its
 * itemRevelantLabTestBinding. The mode set at construction chooses between toggling and hiding,
 * and it stays fixed for the listener's life.
 */
package com.belnerix.customer.activity.home.listScreen;

import android.view.View;

import com.belnerix.customer.databinding.ServiceDetailSecondaryBaseBinding;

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
        // Mode 0 flips the suggested-tests panel between VISIBLE (0) and GONE (8). Any other mode only hides it,
        // whatever its current state.
        switch (i) {
            case 0:
                ServiceDetailSecondaryBaseBinding serviceDetailSecondaryBaseBinding = itemViewHolder.itemRevelantLabTestBinding;
                // The test is for exactly VISIBLE. A panel set to INVISIBLE (4) elsewhere is
                // treated as hidden, and the click makes it visible.
                if (serviceDetailSecondaryBaseBinding.suggestedLayout.getVisibility() == 0) {
                    serviceDetailSecondaryBaseBinding.suggestedLayout.setVisibility(8);
                } else {
                    serviceDetailSecondaryBaseBinding.suggestedLayout.setVisibility(0);
                }
                break;
            default:
                itemViewHolder.itemRevelantLabTestBinding.suggestedLayout.setVisibility(8);
                break;
        }
    }
}

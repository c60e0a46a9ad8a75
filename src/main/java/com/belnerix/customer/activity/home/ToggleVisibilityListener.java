/*
 * Click handler for a HomeLabTestViewHolder that shows or hides the suggested-tests panel in the
 * binding returned by getBinding(). The mode passed at construction fixes which of the two actions
 * every click performs.
 */
package com.belnerix.customer.activity.home;

import android.view.View;

import com.belnerix.customer.databinding.ServiceDetailBaseBinding;

public final class ToggleVisibilityListener implements View.OnClickListener {
    public final HomeLabTestViewHolder holder;

    public ToggleVisibilityListener(HomeLabTestViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public final int mode;

    @Override
    public final void onClick(View view) {

        int i = this.mode;
        HomeLabTestViewHolder homeLabTestViewHolder = this.holder;
        // Mode 0 flips the suggested-tests panel between VISIBLE (0) and GONE (8). Any other mode only hides it,
        // so repeated taps keep it hidden.
        switch (i) {
            case 0:
                ServiceDetailBaseBinding serviceDetailBaseBinding = homeLabTestViewHolder.getBinding();
                // Only exactly VISIBLE counts as shown. A panel that is INVISIBLE (4) takes the
                // else branch and becomes VISIBLE.
                if (serviceDetailBaseBinding.suggestedLayout.getVisibility() == 0) {
                    serviceDetailBaseBinding.suggestedLayout.setVisibility(8);
                } else {
                    serviceDetailBaseBinding.suggestedLayout.setVisibility(0);
                }
                break;
            default:
                homeLabTestViewHolder.getBinding().suggestedLayout.setVisibility(8);
                break;
        }
    }
}

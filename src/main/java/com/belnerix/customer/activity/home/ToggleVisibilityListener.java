package com.belnerix.customer.activity.home;

import android.view.View;

import com.belnerix.customer.databinding.ServiceDetailBaseBinding;

/**
 * One listener class serves two click actions on a lab-test row, chosen by mode.
 */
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
        // Mode 0 flips toggleView between VISIBLE (0) and GONE (8). Any other mode only hides it,
        // so repeated taps keep it hidden.
        switch (i) {
            case 0:
                ServiceDetailBaseBinding serviceDetailBaseBinding = homeLabTestViewHolder.binding;
                if (serviceDetailBaseBinding.toggleView.getVisibility() == 0) {
                    serviceDetailBaseBinding.toggleView.setVisibility(8);
                } else {
                    serviceDetailBaseBinding.toggleView.setVisibility(0);
                }
                break;
            default:
                homeLabTestViewHolder.binding.toggleView.setVisibility(8);
                break;
        }
    }
}

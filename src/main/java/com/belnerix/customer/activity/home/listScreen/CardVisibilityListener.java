/*
 * Click handler bound to a RelevantLabTestViewHolder that shows or hides the suggested-tests panel
 * in its binding. The int given at construction decides which of the two behaviours every click
 * runs.
 */
package com.belnerix.customer.activity.home.listScreen;

import android.view.View;

import com.belnerix.customer.databinding.ServiceItemBaseBinding2;

public final class CardVisibilityListener implements View.OnClickListener {
    public final RelevantLabTestViewHolder holder;

    public CardVisibilityListener(RelevantLabTestViewHolder relevantLabTestViewHolder, int i) {
        this.mode = i;
        this.holder = relevantLabTestViewHolder;
    }

    public final int mode;

    @Override
    public final void onClick(View view) {

        int i = this.mode;
        RelevantLabTestViewHolder relevantLabTestViewHolder = this.holder;
        // Mode 0 flips the suggested-tests panel between VISIBLE (0) and GONE (8). Any other mode only hides it,
        // so it never shows the view.
        switch (i) {
            case 0:
                ServiceItemBaseBinding2 serviceItemBaseBinding2 = relevantLabTestViewHolder.binding;
                // Only VISIBLE counts as shown. A panel left INVISIBLE (4) is switched to VISIBLE,
                // not to GONE, on a mode 0 click.
                if (serviceItemBaseBinding2.suggestedLayout.getVisibility() == 0) {
                    serviceItemBaseBinding2.suggestedLayout.setVisibility(8);
                } else {
                    serviceItemBaseBinding2.suggestedLayout.setVisibility(0);
                }
                break;
            default:
                relevantLabTestViewHolder.binding.suggestedLayout.setVisibility(8);
                break;
        }
    }
}

/*
 * Click handler bound to a LabTestViewHolder2 that shows or hides the suggested-tests panel in its
 * binding. Mode 0 toggles the panel and any other mode hides it, fixed when the listener is built.
 */
package com.belnerix.customer.activity.home.listScreen;

import android.view.View;

import com.belnerix.customer.databinding.ServiceItemBaseBinding2;

public final class PanelVisibilityListener implements View.OnClickListener {
    public final LabTestViewHolder2 holder;

    public PanelVisibilityListener(LabTestViewHolder2 labTestViewHolder2, int i) {
        this.mode = i;
        this.holder = labTestViewHolder2;
    }

    public final int mode;

    @Override
    public final void onClick(View view) {

        int i = this.mode;
        LabTestViewHolder2 labTestViewHolder2 = this.holder;
        // Mode 0 flips the suggested-tests panel between VISIBLE (0) and GONE (8). Any other mode only hides it,
        // whatever its current state.
        switch (i) {
            case 0:
                ServiceItemBaseBinding2 serviceItemBaseBinding2 = labTestViewHolder2.binding;
                // The comparison is with VISIBLE only. An INVISIBLE (4) panel counts as hidden, so
                // a mode 0 click turns it VISIBLE.
                if (serviceItemBaseBinding2.suggestedLayout.getVisibility() == 0) {
                    serviceItemBaseBinding2.suggestedLayout.setVisibility(8);
                } else {
                    serviceItemBaseBinding2.suggestedLayout.setVisibility(0);
                }
                break;
            default:
                labTestViewHolder2.binding.suggestedLayout.setVisibility(8);
                break;
        }
    }
}

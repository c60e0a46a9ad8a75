/*
 * Click handler for ExecutiveLocationDetails whose behaviour is fixed by the action code given at
 * construction. Code 0 sends the user to the system's app-details settings screen for this app.
 * Every other code runs the activity's back navigation, so 1, higher codes and negative codes all
 * behave alike.
 */
package com.belnerix.customer.activity.orders.orderDetails;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ExecutiveLocationClickListener implements View.OnClickListener {
    public final int action;
    public final ExecutiveLocationDetails activity;

    public ExecutiveLocationClickListener(ExecutiveLocationDetails executiveLocationDetails, int i) {
        this.action = i;
        this.activity = executiveLocationDetails;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ExecutiveLocationDetails executiveLocationDetails = this.activity;
        switch (i) {
            case 0: {
                int index = ExecutiveLocationDetails.DEFAULT_INDEX;
                // The package: URI makes the settings screen open on this app's own details page
                // rather than on a settings list.
                executiveLocationDetails.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.belnerix.customer")));
                return;
            }
            case 1: {
                int index = ExecutiveLocationDetails.DEFAULT_INDEX;
                executiveLocationDetails.onBackPressed();
                return;
            }
            default: {
                int index = ExecutiveLocationDetails.DEFAULT_INDEX;
                executiveLocationDetails.onBackPressed();
                return;
            }
        }
    }
}

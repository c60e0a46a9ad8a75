/*
 * Click handler for a login prompt shown by PackageDetailsActivity. Mode 0 closes the dialog and
 * clears the activity's loginDialog field. Any other mode also closes it, then opens LoginActivity
 * and finishes the package details screen.
 */
package com.belnerix.customer.activity.home.listScreen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belnerix.customer.activity.user.login.LoginActivity;

public final class PackageDetailsLoginListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PackageDetailsActivity activity;

    public PackageDetailsLoginListener(Dialog dialog, PackageDetailsActivity packageDetailsActivity, int i) {
        this.mode = i;
        this.dialog = dialog;
        this.activity = packageDetailsActivity;
    }

    public final int mode;

    @Override
    public final void onClick(View view) {

        Intent intent;
        int i = this.mode;
        PackageDetailsActivity packageDetailsActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                // The null check comes first, so a listener with no dialog still reaches the field
                // reset below.
                if (dialog != null) {
                    int defaultValue = PackageDetailsActivity.DEFAULT_VALUE;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // Cleared after the dismissal so the activity no longer holds the closed dialog.
                packageDetailsActivity.loginDialog = null;
                break;
            default:
                int defaultValue = PackageDetailsActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                intent = new Intent(packageDetailsActivity, LoginActivity.class);
                // LoginActivity receives "Packages" under the key "screen". finish() takes this
                // screen off the back stack, and overridePendingTransition(0, 0) turns off the
                // switch animation.
                intent.putExtra("screen", "Packages");
                packageDetailsActivity.startActivity(intent);
                packageDetailsActivity.finish();
                packageDetailsActivity.overridePendingTransition(0, 0);
                break;
        }
    }
}

/*
 * Click handler for a login prompt over PackageViewallActivity. Mode 0 closes the dialog and sets
 * the activity's selectedPosition to null. Every other mode closes it, starts LoginActivity and
 * finishes the view-all screen.
 */
package com.belnerix.customer.activity.home.listScreen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belnerix.customer.activity.user.login.LoginActivity;

public final class PackageViewallLoginListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PackageViewallActivity activity;

    public PackageViewallLoginListener(Dialog dialog, PackageViewallActivity packageViewallActivity, int i) {
        this.mode = i;
        this.dialog = dialog;
        this.activity = packageViewallActivity;
    }

    public final int mode;

    @Override
    public final void onClick(View view) {

        Intent intent;
        int i = this.mode;
        PackageViewallActivity packageViewallActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                // Checking for null first means mode 0 still resets selectedPosition when no
                // dialog was given.
                if (dialog != null) {
                    int initialState = PackageViewallActivity.initialState;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                packageViewallActivity.selectedPosition = null;
                break;
            default:
                int initialState = PackageViewallActivity.initialState;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // startActivity runs before finish(), so the login screen is launched while this
                // one is torn down. The "screen" extra carries "Packages", and
                // overridePendingTransition(0, 0) suppresses the transition animation.
                intent = new Intent(packageViewallActivity, LoginActivity.class);
                intent.putExtra("screen", "Packages");
                packageViewallActivity.startActivity(intent);
                packageViewallActivity.finish();
                packageViewallActivity.overridePendingTransition(0, 0);
                break;
        }
    }
}

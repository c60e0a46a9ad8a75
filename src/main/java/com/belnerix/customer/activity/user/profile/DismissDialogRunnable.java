/*
 * Closes a dialog when run, if it is non-null and currently showing, and otherwise does nothing.
 * The action code picks a switch branch, but branches 0, 1 and the default all do the same check
 * and dismissal, so the code does not change the outcome.
 */
package com.belnerix.customer.activity.user.profile;

import android.app.Dialog;

public final class DismissDialogRunnable implements Runnable {

    public final int action;
    public final Dialog dialog;

    // Constructor
    public DismissDialogRunnable(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    // Run method
    @Override
    public void run() {
        // The check happens at run time, so running this after the dialog has already closed does
        // nothing.
        switch (action) {
            case 0: {
                Dialog dialog = this.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 1: {
                Dialog dialog = this.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            default: {
                Dialog dialog = this.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
        }
    }
}

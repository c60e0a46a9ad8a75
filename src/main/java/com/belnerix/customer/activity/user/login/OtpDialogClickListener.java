/*
 * Click handler for a dialog in OTPActivity that closes the dialog and continues login with the
 * given user and list. The mode is stored, but all three branches run the same steps, so every
 * mode behaves alike.
 */
package com.belnerix.customer.activity.user.login;

import android.app.Dialog;
import android.view.View;

import com.belnerix.customer.model.user.UserDetails;

import java.util.List;

public final class OtpDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final OTPActivity activity;
    public final List items;
    public final UserDetails user;

    public OtpDialogClickListener(Dialog dialog, OTPActivity activity, List items, UserDetails userDetails, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
        this.items = items;
        this.user = userDetails;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Dialog dialog = this.dialog;
                // Dismissing only while the dialog is showing skips one that is already closed. A
                // null dialog is skipped too, and the login still continues.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                OTPActivity otpActivity = this.activity;
                // onDialogClosed always runs before continueWithUser, the same order
                // PlayerStateListener uses in g.
                OTPActivity.onDialogClosed(otpActivity);
                OTPActivity.continueWithUser(otpActivity, items, this.user);
                return;
            case 1:
                Dialog dialog1 = this.dialog;
                if (dialog1 != null && dialog1.isShowing()) {
                    dialog1.dismiss();
                }

                OTPActivity otpActivity2 = this.activity;
                OTPActivity.onDialogClosed(otpActivity2);
                OTPActivity.continueWithUser(otpActivity2, items, this.user);
                return;
            default:
                Dialog dialog2 = this.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                OTPActivity otpActivity3 = this.activity;
                OTPActivity.onDialogClosed(otpActivity3);
                OTPActivity.continueWithUser(otpActivity3, items, this.user);
        }
    }
}

/*
 * Click listener that closes a dialog and then calls finish on a PaymentMoreOptions object for
 * action 0, or calls checkPaymentStatus on it for any other action.
 */
package com.belnerix.customer.activity.checkout;

import android.app.Dialog;
import android.view.View;

public final class PaymentOptionsClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final PaymentMoreOptions paymentOptions;

    public PaymentOptionsClickListener(Dialog dialog, PaymentMoreOptions paymentOptions, int action) {
        this.action = action;
        this.dialog = dialog;
        this.paymentOptions = paymentOptions;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PaymentMoreOptions paymentOptions = this.paymentOptions;
        Dialog dialog = this.dialog;
        // The dialog is dismissed before either call; paymentOptions is used without a null check,
        // so it must be non-null.
        switch (i) {
            case 0:
                int i2 = PaymentMoreOptions.noFlags;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                paymentOptions.finish();
                return;
            default:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                int i3 = PaymentMoreOptions.noFlags;
                paymentOptions.checkPaymentStatus();
                return;
        }
    }
}

/*
 * Five-minute countdown that shows the time left as hh:mm:ss in one text view and reveals a
 * warning view once three or fewer minutes remain. When it runs out it clears the text, closes the
 * dialog if it is showing, and calls checkPaymentStatus on the payment options object. Counting
 * starts only after start() is called on it.
 */
package com.belnerix.customer.activity.checkout;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

public final class RemainingTimeTimer extends CountDownTimer {
    public final Dialog dialog;
    public final PaymentMoreOptions paymentOptions;
    public final AppCompatTextView timerText;
    public final AppCompatTextView warningView;

    public RemainingTimeTimer(AppCompatTextView textView, AppCompatTextView textView2, Dialog dialog, PaymentMoreOptions paymentOptions) {
        // five minutes, ticking once a second
        super(300000, 1000);
        this.timerText = textView;
        this.warningView = textView2;
        this.dialog = dialog;
        this.paymentOptions = paymentOptions;
    }

    @Override
    public final void onFinish() {
        this.timerText.setText("");
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int i = PaymentMoreOptions.noFlags;
        this.paymentOptions.checkPaymentStatus();
    }

    @Override
    public final void onTick(long j) {
        DecimalFormat formatter = new DecimalFormat("00");
        // Example: j = 125000 gives 0 hours, 2 minutes and 5 seconds, shown as 00:02:05 remaining,
        // and since 2 <= 3 the warning appears; nothing here hides it again.
        long hours = (j / 3600000) % 24;
        long minutes = (j / 60000) % 60;
        long seconds = (j / 1000) % 60;
        String text = formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(seconds) + " remaining";
        this.timerText.setText(text);
        if (minutes <= 3) {
            this.warningView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Click listener that closes a given dialog when its view is tapped, whatever action number it was
 * built with. The constructor fixes the dialog and the action; onClick switches on the action, and
 * most branches first read a static field of some other class, then dismiss the dialog only if it
 * is non-null and showing. Branches differ only in which class's field they read first and, for
 * action 15, in skipping the null check. Nothing else is changed, so the listener can fire any
 * number of times.
 */
package com.belnerix.customer.activity.checkout;

import android.app.Dialog;
import android.view.View;

import com.belnerix.customer.activity.home.AppBlogDetails;
import com.belnerix.customer.activity.home.AppDetails;
import com.belnerix.customer.activity.home.HomeMainScreen;
import com.belnerix.customer.activity.home.NotificationActivity;
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestViewallActivity;
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity;
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Dialog to close; it may be null, and every action except 15 treats that case by doing
     * nothing.
     */
    public final Dialog dialog;
    /**
     * Branch selector fixed at construction; any value outside 0 to 28, negatives included,
     * reaches the default branch.
     */
    public final int action;

    /**
     * Stores both arguments with no checks, so a null dialog only matters at click time.
     */
    public DismissDialogClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * Ignores the clicked view; the outcome depends only on the stored dialog and action.
     */
    @Override
    public final void onClick(View view) {
        // Copies the field into a local so every branch works on the same reference.
        Dialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                // Reading another class's static field makes the JVM initialize that class first
                // if it has not been initialized; the same holds for the reads in later branches.
                int i = CheckoutActivity.ZERO;
                // The null check and isShowing together guard dismiss, so a tap after the dialog
                // has closed does nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                // Whether or not the dialog was open, the method ends here; the inner return and
                // this one give the same outcome.
                return;
            case 1:
                // Actions 1 to 5 repeat action 0 exactly, including the CheckoutActivity read.
                int i2 = CheckoutActivity.ZERO;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                int i3 = CheckoutActivity.ZERO;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 3:
                int i4 = CheckoutActivity.ZERO;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 4:
                int i5 = CheckoutActivity.ZERO;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 5:
                int i6 = CheckoutActivity.ZERO;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 6:
                // Actions 6 and 7 read no static field and only perform the guarded dismiss.
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            case 7:
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            case 8:
                // Actions 8 to 10 read PaymentMoreOptions.noFlags before the same guarded dismiss.
                int i7 = PaymentMoreOptions.noFlags;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 9:
                int i8 = PaymentMoreOptions.noFlags;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 10:
                int i9 = PaymentMoreOptions.noFlags;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 11:
                // Actions 11 and 12 behave exactly like 6 and 7.
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            case 12:
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            case 13:
                // Action 13 touches AppBlogDetails and action 14 touches AppDetails; the dismiss
                // step is unchanged.
                int i10 = AppBlogDetails.defaultCode;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 14:
                int i11 = AppDetails.defaultCode;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 15:
                int i12 = HomeMainScreen.DEFAULT_INT;
                // Action 15 calls isShowing without a null check, so it needs a non-null dialog;
                // with null it throws NullPointerException instead of returning quietly.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 16:
                // Actions 16 to 19 read the HomeMainScreen field and, unlike 15, test for null
                // first.
                int i13 = HomeMainScreen.DEFAULT_INT;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 17:
                int i14 = HomeMainScreen.DEFAULT_INT;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 18:
                int i15 = HomeMainScreen.DEFAULT_INT;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 19:
                int i16 = HomeMainScreen.DEFAULT_INT;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 20:
                // Action 20 only dismisses, the same as action 6.
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            case 21:
                // Actions 21 and 22 read the NotificationActivity field before dismissing.
                int i17 = NotificationActivity.DEFAULT_CODE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 22:
                int i18 = NotificationActivity.DEFAULT_CODE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 23:
                // Actions 23 to 25 read the FrequentLabTestViewallActivity field before
                // dismissing.
                int i19 = FrequentLabTestViewallActivity.DEFAULT_ID;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 24:
                int i20 = FrequentLabTestViewallActivity.DEFAULT_ID;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 25:
                int i21 = FrequentLabTestViewallActivity.DEFAULT_ID;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 26:
                // Actions 26 to 28 read the LabTestDetailsActivity field before dismissing.
                int i22 = LabTestDetailsActivity.DEFAULT_ITEM;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 27:
                int i23 = LabTestDetailsActivity.DEFAULT_ITEM;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 28:
                int i24 = LabTestDetailsActivity.DEFAULT_ITEM;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                // Any other action, for example 29 or -1, reads the LabTestViewallActivity field
                // and then dismisses in the same guarded way.
                int i25 = LabTestViewallActivity.DEFAULT_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}

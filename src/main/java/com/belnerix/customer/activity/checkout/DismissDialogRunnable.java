/*
 * Runnable that closes a dialog when run and is built with a dialog and a case number. run
 * switches on the case number, but every branch, 0 through 28 and the default alike, does the same
 * thing: if the dialog is non-null and showing it is dismissed, otherwise nothing happens. The
 * result therefore depends only on the dialog's state at run time, not on the number passed in. It
 * holds no other state and can be run more than once; runs after the dialog has closed do nothing.
 */
package com.belnerix.customer.activity.checkout;

import android.app.Dialog;

public final class DismissDialogRunnable implements Runnable {
    /**
     * May be null; every branch checks for that before touching it.
     */
    public final Dialog dialog;
    /**
     * Set at construction and never changed; any int is accepted, and values outside 0 to 28 fall
     * to the default branch.
     */
    public final int caseId;

    /**
     * Stores the arguments as given, without validation.
     */
    public DismissDialogRunnable(Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.dialog = dialog;
    }

    /**
     * Reads the dialog on each run, so whether it is showing is checked when the task executes,
     * not when it was created.
     */
    @Override
    public final void run() {

        switch (this.caseId) {
            // Each case body sits in its own braces so it can declare a local named dialog without
            // clashing with the other cases; that local shadows the field.
            case 0:{
                Dialog dialog = this.dialog;
                // Short-circuit evaluation calls isShowing only on a non-null dialog, so a null
                // dialog just returns.
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 1:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 2:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 3:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 4:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 5:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 6:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 7:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            // Example: new DismissDialogRunnable(d, 8).run() with d showing ends here after
            // d.dismiss(); with d hidden or null it returns without any call.
            case 8:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 9:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 10:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case 11:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            // Cases 12 to 28 keep the same guarded dismiss; editing one branch alone would make
            // case numbers behave differently where today they are interchangeable.
            case  12:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  13:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  14:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  15:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  16:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  17:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  18:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  19:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            // Case 20 matches case 0 line for line, like every other branch here.
            case  20:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  21:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  22:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  23:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  24:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  25:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  26:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  27:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            case  28:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
            // Reached for any number not listed, such as 29 or -5, and performs the same guarded
            // dismiss as the numbered cases.
            default:{
                Dialog dialog = this.dialog;
                if ((dialog != null) && (dialog.isShowing())) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}

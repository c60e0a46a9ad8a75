/*
 * Handles a click on a dialog, with the behaviour chosen by an action code fixed at construction.
 * Codes 0 through 26 close the dialog only if it exists and is showing, and otherwise do nothing.
 * Codes 27 and 28 pass the dialog and the clicked view to their own ApiUtils methods, and every
 * other value goes to ApiUtils.onDialogClick.
 */
package com.belnerix.customer.activity.user.profile;

import android.app.Dialog;
import android.view.View;

import com.belnerix.customer.activity.webview.MembershipPayWebview;
import com.belnerix.customer.activity.webview.PayLaterWebview;
import com.belnerix.customer.activity.webview.PaymentWebview;
import com.belnerix.customer.json.ApiUtils;

public final class DialogDismissClickListener implements View.OnClickListener {

    /**
     * May be null; codes 0 to 26 check for that, but codes 27, 28 and the default pass it to
     * ApiUtils without a check.
     */
    public final Dialog dialog;
    /**
     * Selects the switch branch; any value outside 0 to 28, including a negative one, falls to the
     * default.
     */
    public final int action;

    // Constructor
    public DialogDismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    // Click method
    @Override
    public void onClick(View view) {
        // Both fields are read once into locals, so every branch works on the same dialog and code
        // for this click.
        int action = this.action;
        Dialog dialog = this.dialog;

        // Example: action 5 with a showing dialog dismisses it and returns. Action 5 after the
        // dialog has already closed sees isShowing false and breaks, so the click has no effect.
        // Action 40 reaches onDialogClick.
        switch (action) {
            // Cases 0 to 15 each read a static value from a class into a local, differing only in
            // which class; the guarded dismissal that follows is the same in all of them.
            case 0: {
                int value = UserProfileActivity.DEFAULT_VALUE;
                // The null check comes first so isShowing is never called on a missing dialog. The
                // return and the break both end the method, so neither path runs anything further.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 1: {
                int value = UserProfileActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 2: {
                int value = UserRatingHistoryActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 3: {
                int value = WalletActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 4: {
                int value = MembershipPayWebview.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 5: {
                int value = MembershipPayWebview.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 6: {
                int value = MembershipPayWebview.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 7: {
                int value = MembershipPayWebview.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 8: {
                int value = PayLaterWebview.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 9: {
                int value = PayLaterWebview.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 10: {
                int value = PayLaterWebview.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 11: {
                int value = PayLaterWebview.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 12: {
                // Cases 12 to 15 read PaymentWebview.closeAction rather than a DEFAULT_VALUE
                // field, but dismiss the dialog exactly as the earlier cases do.
                int value = PaymentWebview.closeAction;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 13: {
                int value = PaymentWebview.closeAction;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 14: {
                int value = PaymentWebview.closeAction;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            case 15: {
                int value = PaymentWebview.closeAction;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            }
            // Cases 16 to 26 repeat the same guarded dismissal without reading any static value.
            case 16:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 17:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 18:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 19:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 20:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 21:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 22:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 23:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 24:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 25:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            case 26:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                break;
            // Unlike the dismiss codes, codes 27 and 28 do not check the dialog themselves;
            // whether it gets closed depends on the ApiUtils method called.
            case 27:
                ApiUtils.onDialogViewClick(dialog, view);
                return;
            case 28:
                ApiUtils.onDialogActionClick(dialog, view);
                return;
            // Every code not matched above, such as 29 or -1, lands here, so a mistyped code calls
            // onDialogClick instead of dismissing directly.
            default:
                ApiUtils.onDialogClick(dialog, view);
        }
    }
}

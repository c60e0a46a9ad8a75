/*
 * Handles clicks in the dialogs of FavouriteScreenActivity, with the branch chosen by an action
 * number fixed at construction. Action 0 dismisses a showing dialog and replaces the activity with
 * LoginActivity, passing screen "Favourite". Every other action dismisses a showing dialog and
 * sets the activity's pendingLabTestId to null.
 */
package com.belnerix.customer.activity.home.subScreen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belnerix.customer.activity.user.login.LoginActivity;

/**
 * Click listener for the dialogs of FavouriteScreenActivity.
 * Action 0: dismisses dialog and navigates to LoginActivity.
 * Any other action: dismisses dialog and clears pendingLabTestId.
 */
public final class FavouriteScreenClickListener2 implements View.OnClickListener {

    static final int DISMISS_AND_LOGIN = 0;
    static final int DISMISS_AND_CLEAR = 1;

    public final Dialog dialog;
    public final FavouriteScreenActivity activity;
    /**
     * Only 0 leads to login; 1 and any other value, such as 7, clear the pending id.
     */
    public final int action;

    public FavouriteScreenClickListener2(Dialog dialog, FavouriteScreenActivity activity, int action) {
        this.dialog = dialog;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case DISMISS_AND_LOGIN:
                int i = FavouriteScreenActivity.DEFAULT_TYPE_INDEX;
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("screen", "Favourite");
                // Starting LoginActivity before finish() and then calling
                // overridePendingTransition(0, 0) makes the swap happen without an animation.
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                break;
            case DISMISS_AND_CLEAR:
            default:
                if (dialog != null) {
                    int i3 = FavouriteScreenActivity.DEFAULT_TYPE_INDEX;
                    if (dialog.isShowing()) dialog.dismiss();
                }
                // Cleared even when no dialog was given; activity itself must be non-null.
                activity.pendingLabTestId = null;
                break;
        }
    }
}

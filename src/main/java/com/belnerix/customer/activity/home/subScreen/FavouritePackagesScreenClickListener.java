/*
 * Handles clicks in the dialogs of FavouritePackagesScreenActivity, with the branch chosen by an
 * action number fixed at construction. Action 0 dismisses a showing dialog and replaces the
 * activity with LoginActivity, passing screen "Favourite". Every other action dismisses a showing
 * dialog and sets the activity's expandedPosition to null.
 */
package com.belnerix.customer.activity.home.subScreen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belnerix.customer.activity.user.login.LoginActivity;

/**
 * Click listener for the dialogs of FavouritePackagesScreenActivity.
 * Action 0: dismisses dialog and navigates to LoginActivity with screen "Favourite".
 * Any other action: dismisses dialog and clears selectedIndex.
 */
public final class FavouritePackagesScreenClickListener implements View.OnClickListener {

    static final int DISMISS_AND_LOGIN = 0;
    static final int DISMISS_AND_CLEAR = 1;

    public final Dialog dialog;
    public final FavouritePackagesScreenActivity activity;
    /**
     * Only 0 leads to login; 1 and any unknown value take the clearing branch.
     */
    public final int action;

    public FavouritePackagesScreenClickListener(Dialog dialog, FavouritePackagesScreenActivity activity, int action) {
        this.dialog = dialog;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case DISMISS_AND_LOGIN:
                int i = FavouritePackagesScreenActivity.DEFAULT_INDEX;
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("screen", "Favourite");
                // The new activity is started before this one finishes, and
                // overridePendingTransition(0, 0) afterwards suppresses the switch animation.
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                break;
            case DISMISS_AND_CLEAR:
            default:
                if (dialog != null) {
                    int i3 = FavouritePackagesScreenActivity.DEFAULT_INDEX;
                    if (dialog.isShowing()) dialog.dismiss();
                }
                // Runs even when dialog is null, so the position is cleared whether or not a
                // dialog was given; activity must be non-null here, as in the login branch.
                activity.expandedPosition = null;
                break;
        }
    }
}

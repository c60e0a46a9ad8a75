/*
 * Handles clicks in the dialogs of SearchScreenActivity, with the action mapping reversed from the
 * favourites listeners. Action 0 dismisses a showing dialog and sets pendingSelection to null.
 * Action 1, or any other value, dismisses it and replaces the activity with LoginActivity, passing
 * screen "SearchScreen".
 */
package com.belnerix.customer.activity.home.subScreen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belnerix.customer.activity.user.login.LoginActivity;

/**
 * Click listener for the dialogs of SearchScreenActivity.
 * Action 0 dismisses the dialog and clears the pending selection;
 * any other action dismisses the dialog and opens LoginActivity.
 */
public final class SearchScreenClickListener implements View.OnClickListener {

    static final int DISMISS_ONLY = 0;
    static final int DISMISS_AND_LOGIN = 1;

    public final Dialog dialog;
    public final SearchScreenActivity activity;
    public final int action;

    public SearchScreenClickListener(Dialog dialog, SearchScreenActivity activity, int action) {
        this.dialog = dialog;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case DISMISS_ONLY:
                if (dialog != null) {
                    int i = SearchScreenActivity.DEFAULT_INDEX;
                    if (dialog.isShowing()) dialog.dismiss();
                }
                // Set whether or not a dialog exists, so action 0 always drops the pending
                // selection.
                activity.pendingSelection = null;
                break;
            case DISMISS_AND_LOGIN:
            // Unknown actions, for example 4, take the login path rather than the clearing one.
            default:
                int i2 = SearchScreenActivity.DEFAULT_INDEX;
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("screen", "SearchScreen");
                activity.startActivity(intent);
                activity.finish();
                // Called after startActivity and finish so the move to LoginActivity runs with no
                // animation.
                activity.overridePendingTransition(0, 0);
                break;
        }
    }
}

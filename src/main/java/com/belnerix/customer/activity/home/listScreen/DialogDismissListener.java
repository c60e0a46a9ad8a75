/*
 * Click handler that closes a Dialog on tap, if the dialog is still open. Every mode runs the same
 * dismissal. The mode fixed at construction only decides which activity's static field is first
 * read into a local, so a different mode never changes what the click does to the dialog.
 */
package com.belnerix.customer.activity.home.listScreen;

import android.app.Dialog;
import android.view.View;

import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity;
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity;
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity;
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity;
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity;
import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity;
import com.belnerix.customer.activity.dortarix.DortaRixMembershipActivity;
import com.belnerix.customer.activity.dortarix.DortarixPayLaterActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The dialog reference is kept for the listener's lifetime and may be null. Each branch tests
     * for null before using it, so clicks on a listener built with no dialog have no effect.
     */
    public DialogDismissListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    /**
     * Any int is accepted. Values 0 to 28 match a case, and every other value, negatives included,
     * takes the default branch; for example, mode -1 and mode 40 both read
     * DortarixPayLaterActivity.NO_ID.
     */
    public final int mode;

    @Override
    public final void onClick(View view) {

        int i = this.mode;
        Dialog dialog = this.dialog;
        // Modes 0–1 read a LabTestViewallActivity constant, 2–4 PackageDetailsActivity, 5–7
        // PackageViewallActivity, 8–10 FavouriteLabTestsScreenActivity, 11–13
        // FavouritePackagesScreenActivity, 14–16 FavouriteScreenActivity and 17–19
        // SearchScreenActivity. 20 reads TablayoutActivity, 21–24 DortaRixCheckoutActivity, 25–27
        // DortaRixMembershipActivity, and 28 and above read DortarixPayLaterActivity.
        switch (i) {
            case 0: {
                int defaultIndex = LabTestViewallActivity.DEFAULT_INDEX;
                // The isShowing test makes repeated taps harmless. The first tap dismisses the
                // dialog, and a later tap on the same listener finds it closed and skips the call.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                // Case 1 repeats case 0 step for step, so listeners built with 0 or 1 can't be
                // told apart by their effect.
                int defaultIndex = LabTestViewallActivity.DEFAULT_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                // Each case body has its own braces, so cases 2, 8 and 20 can each declare a local
                // named defaultValue without a duplicate-variable error.
                int defaultValue = PackageDetailsActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 3: {
                // Example: mode 3 reads PackageDetailsActivity.DEFAULT_VALUE here, then closes the
                // dialog only if isShowing() returns true.
                int defaultValue = PackageDetailsActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 4: {
                int defaultValue = PackageDetailsActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 5: {
                int initialState = PackageViewallActivity.initialState;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 6: {
                int initialState = PackageViewallActivity.initialState;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 7: {
                int initialState = PackageViewallActivity.initialState;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 8: {
                int defaultValue = FavouriteLabTestsScreenActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 9: {
                int defaultValue = FavouriteLabTestsScreenActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 10: {
                int defaultValue = FavouriteLabTestsScreenActivity.DEFAULT_VALUE;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 11: {
                int defaultIndex = FavouritePackagesScreenActivity.DEFAULT_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 12: {
                int defaultIndex = FavouritePackagesScreenActivity.DEFAULT_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 13: {
                int defaultIndex = FavouritePackagesScreenActivity.DEFAULT_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 14: {
                int defaultTypeIndex = FavouriteScreenActivity.DEFAULT_TYPE_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 15: {
                int defaultTypeIndex = FavouriteScreenActivity.DEFAULT_TYPE_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 16: {
                int defaultTypeIndex = FavouriteScreenActivity.DEFAULT_TYPE_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 17: {
                // FavouriteScreenActivity, used in cases 14 to 16, has a field with the same name.
                // The case number alone decides which class's DEFAULT_TYPE_INDEX is read.
                int defaultTypeIndex = SearchScreenActivity.DEFAULT_TYPE_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 18: {
                int defaultTypeIndex = SearchScreenActivity.DEFAULT_TYPE_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 19: {
                int defaultTypeIndex = SearchScreenActivity.DEFAULT_TYPE_INDEX;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 20: {
                // Mode 20 is the only value that reaches TablayoutActivity.
                int defaultValue = TablayoutActivity.defaultValue;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 21: {
                // Modes 21 to 24 form the largest group, four cases with identical bodies.
                int defaultFlag = DortaRixCheckoutActivity.DEFAULT_FLAG;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 22: {
                int defaultFlag = DortaRixCheckoutActivity.DEFAULT_FLAG;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 23: {
                int defaultFlag = DortaRixCheckoutActivity.DEFAULT_FLAG;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 24: {
                int defaultFlag = DortaRixCheckoutActivity.DEFAULT_FLAG;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 25: {
                // DortaRixMembershipActivity and DortarixPayLaterActivity each declare NO_ID.
                // Cases 25 to 27 read the first one, and case 28 and the default read the second.
                int noId = DortaRixMembershipActivity.NO_ID;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 26: {
                int noId = DortaRixMembershipActivity.NO_ID;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 27: {
                int noId = DortaRixMembershipActivity.NO_ID;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 28: {
                // Case 28 and the default branch run the same steps, so mode 28 and every
                // unmatched mode end with the same field read and dismissal.
                int noId = DortarixPayLaterActivity.NO_ID;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                int noId = DortarixPayLaterActivity.NO_ID;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}

/*
 * Dismisses a dialog when a view in it is clicked, and is shared by dialogs across many screens.
 * The constructor fixes a dialog and an action number, and onClick switches on that number. Every
 * branch ends the same way, dismissing the dialog only when it is showing, so a repeated click
 * after dismissal leaves it alone. Branches differ only in which screen class's static value they
 * read first and, for actions 2 and 25, in skipping the null check on the dialog.
 */
package com.belnerix.customer.activity.dortarix;

import android.app.Dialog;
import android.view.View;

import com.belnerix.customer.activity.location.SelectLocation;
import com.belnerix.customer.activity.orders.ActiveOrdersActivity;
import com.belnerix.customer.activity.orders.PastOrdersActivity;
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails;
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity;
import com.belnerix.customer.activity.prescription.PrescriptionActivity;
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity;
import com.belnerix.customer.activity.user.address.AddressListActivity;
import com.belnerix.customer.activity.user.login.LoginActivity;
import com.belnerix.customer.activity.user.patient.PatientListActivity;
import com.belnerix.customer.activity.user.profile.MembershipListActivity;

/**
 * Click listener shared by dialogs of several screens; every action
 * dismisses the dialog if it is showing. Actions 2 and 25 assume a
 * non-null dialog.
 */
public final class DortarixDialogDismissListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 28 have their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int     action;
    /**
     * May be null for every action except 2 and 25; it is final, so one listener always targets
     * the dialog it was built with.
     */
    public final Dialog  dialog;

    /**
     * Parameters come dialog first, then action, the reverse of the field order.
     */
    public DortarixDialogDismissListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Cases 0 to 7 read, in turn, DortarixPayLaterActivity.NO_ID,
            // SelectLocation.DEFAULT_FLAG twice, then the DEFAULT_INDEX of ActiveOrdersActivity,
            // PastOrdersActivity and, for cases 5 to 7, EditAppointmentDetails.
            case  0: { int i = DortarixPayLaterActivity.NO_ID;             if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case  1: { int i = SelectLocation.DEFAULT_FLAG;              if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            // Action 2 calls isShowing() without a null check, so it requires a non-null dialog; a
            // null one throws NullPointerException before anything is dismissed.
            case  2: { int i = SelectLocation.DEFAULT_FLAG;              if(dialog.isShowing()){dialog.dismiss();}break; }
            case  3: { int i = ActiveOrdersActivity.DEFAULT_INDEX;       if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case  4: { int i = PastOrdersActivity.DEFAULT_INDEX;        if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case  5: { int i = EditAppointmentDetails.DEFAULT_INDEX;     if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case  6: { int i = EditAppointmentDetails.DEFAULT_INDEX;     if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case  7: { int i = EditAppointmentDetails.DEFAULT_INDEX;     if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            // Cases 8, 14, 15, 16, 18, 20, 21, 23 and 24 read no screen value and only dismiss.
            case  8: { if (dialog!=null&&dialog.isShowing()){                                       dialog.dismiss();} break; }
            // Cases 9 to 13 share BookingDetailsActivity.DEFAULT_INDEX, while cases 17, 19 and 22
            // read the value from PrescriptionActivity, UploadPrescriptionActivity and
            // AddressListActivity.
            case  9: { int i = BookingDetailsActivity.DEFAULT_INDEX;     if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 10: { int i = BookingDetailsActivity.DEFAULT_INDEX;     if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 11: { int i = BookingDetailsActivity.DEFAULT_INDEX;     if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 12: { int i = BookingDetailsActivity.DEFAULT_INDEX;     if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 13: { int i = BookingDetailsActivity.DEFAULT_INDEX;     if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 14: { if (dialog!=null&&dialog.isShowing()){                                       dialog.dismiss();} break; }
            case 15: { if (dialog!=null&&dialog.isShowing()){                                       dialog.dismiss();} break; }
            case 16: { if (dialog!=null&&dialog.isShowing()){                                       dialog.dismiss();} break; }
            case 17: { int i = PrescriptionActivity.DEFAULT_INDEX;      if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 18: { if (dialog!=null&&dialog.isShowing()){                                       dialog.dismiss();} break; }
            case 19: { int i = UploadPrescriptionActivity.DEFAULT_INDEX; if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 20: { if (dialog!=null&&dialog.isShowing()){                                       dialog.dismiss();} break; }
            case 21: { if (dialog!=null&&dialog.isShowing()){                                       dialog.dismiss();} break; }
            case 22: { int i = AddressListActivity.DEFAULT_INDEX;        if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 23: { if (dialog!=null&&dialog.isShowing()){                                       dialog.dismiss();} break; }
            case 24: { if (dialog!=null&&dialog.isShowing()){                                       dialog.dismiss();} break; }
            // Like action 2, action 25 needs a non-null dialog, since isShowing() is called on it
            // directly.
            case 25: { int i = LoginActivity.DEFAULT_INDEX; if(dialog.isShowing()){dialog.dismiss();}break; }
            // Cases 26 to 28 all read PatientListActivity.DEFAULT_INDEX.
            case 26: { int i = PatientListActivity.DEFAULT_INDEX;        if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 27: { int i = PatientListActivity.DEFAULT_INDEX;        if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            case 28: { int i = PatientListActivity.DEFAULT_INDEX;        if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
            // Reached by any action outside 0 to 28; for example, action 29 or -1 reads
            // MembershipListActivity.DEFAULT_INDEX and dismisses a showing dialog, with the null
            // check in place.
            default: { int i = MembershipListActivity.DEFAULT_INDEX;     if (dialog!=null&&dialog.isShowing()){                                               dialog.dismiss();} break; }
        }
    }
}

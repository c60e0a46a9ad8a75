/*
 * Click handler for an address row in AddressListActivity, with two constructors that differ only
 * in parameter order and thereby choose the mode. The mode-0 path sends an update-default-address
 * request for the row's id using the stored USERTOKEN, and hands the response to a callback built
 * from the preferences, activity and context. The mode-1 path shows a confirmation dialog whose
 * confirm button passes the same address, preferences, activity and context to
 * CheckoutActionClickListener.
 */
package com.belnerix.customer.activity.user.address;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import ch.qos.logback.core.subst.c;

import com.belnerix.customer.R;
import com.belnerix.customer.activity.checkout.CheckoutActionClickListener;
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener;
import com.belnerix.customer.json.ApiUtils;
import com.belnerix.customer.model.address.AddressDetails;
import com.belnerix.customer.model.address.DeleteAddressInput;
import com.belnerix.customer.service.AppPreferences;
import com.google.common.reflect.y;

public final class AddressDeleteClickListener implements View.OnClickListener {
    public final AddressListActivity activity;
    public final AppPreferences preferences;
    public final Context context;
    public final AddressDetails address;
    public final int mode;

    /**
     * This parameter order, with the context first, selects mode 1, the confirm-then-delete path.
     */
    public AddressDeleteClickListener(Context context, AddressListActivity addressListActivity, AddressDetails addressDetails, AppPreferences appPreferences) {
        this.mode = 1;
        this.context = context;
        this.activity = addressListActivity;
        this.address = addressDetails;
        this.preferences = appPreferences;
    }

    /**
     * This parameter order, with the address first, selects mode 0, the immediate default-address
     * path.
     */
    public AddressDeleteClickListener(AddressDetails addressDetails, AppPreferences appPreferences, AddressListActivity addressListActivity, Context context) {
        this.mode = 0;
        this.address = addressDetails;
        this.preferences = appPreferences;
        this.activity = addressListActivity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 (the row's default icon) makes the address the default without asking; mode 1
        // asks before the address is deleted.
        switch (mode) {
            case 0: {
                AddressDetails addressDetails = address;
                AppPreferences appPreferences = preferences;
                AddressListActivity addressListActivity = activity;
                Context context = this.context;

                try {
                    // The request body carries only the address id, sent as text; for example, id
                    // 42 becomes "42".
                    DeleteAddressInput deleteAddressInput = new DeleteAddressInput(null, null);
                    // String.valueOf turns a missing token into the text "null" instead of
                    // throwing, so the request is still sent.
                    deleteAddressInput.setAddress_id(String.valueOf(addressDetails.getId()));
                    ((retrofit2.Call) ApiUtils.getApiService().updateDefaultAddress(String.valueOf(appPreferences.getStr("USERTOKEN")), deleteAddressInput)).enqueue(new y(appPreferences, addressListActivity, context, 25));
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // When building or queuing the request throws, the list is redrawn from its
                    // current data. The null check covers an activity whose adapter has not been
                    // set yet.
                    if (addressListActivity.adapter != null) {
                        addressListActivity.adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
            case 1:
            // Mode 1 and any other value take this path, though the constructors only ever set 0
            // or 1.
            default: {

                Context context = this.context;
                Dialog dialog = new Dialog(context);
                c.c(-1, -2, dialog, c.b(0, R.layout.dialog_ques_screen, dialog, dialog.getWindow())).windowAnimations = R.style.BottomSheetDialogAnimation;
                dialog.setCancelable(true);

                AppCompatTextView noButton = dialog.findViewById(R.id.no_btn);
                AppCompatTextView yesButton = dialog.findViewById(R.id.yes_btn);
                AppCompatTextView question = dialog.findViewById(R.id.question1);
                // The question is a fixed English string, unlike the confirm label below, which
                // comes from a string resource.
                question.setText("Are you sure to delete this address?");

                AddressListActivity addressListActivity = activity;
                // This swaps the usual styling: the confirm button gets a white background with
                // blue text, and the cancel button gets the filled button background with white
                // text.
                yesButton.setBackground(addressListActivity.getDrawable(R.drawable.white_background2));
                noButton.setBackground(addressListActivity.getDrawable(R.drawable.button_background));
                yesButton.setTextColor(Color.parseColor("#2856EC"));
                noButton.setTextColor(Color.parseColor("#FFFFFF"));

                yesButton.setText(context.getResources().getString(R.string.proceed));

                noButton.setOnClickListener(new DortarixDialogDismissListener(dialog, 23));

                AddressDetails addressDetails = address;
                AppPreferences appPreferences = preferences;

                yesButton.setOnClickListener(new CheckoutActionClickListener(dialog, addressDetails, appPreferences, activity, context));

                // show() can throw BadTokenException once the activity's window is gone; every
                // failure is only logged and the dialog is not shown.
                try {
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Click handler for one row of the upload list, bound to a row position and to the adapter's
 * parallel uris and convertFilesType lists. Mode 0 opens the file at that position in an outside
 * viewer, using the stored convertFilesType value as its MIME type. Any other mode asks for
 * confirmation before a delete and hands the confirm button to SelectionClickListener with the
 * same adapter, position and activity. Failures on either path are logged, then shown as a toast
 * or dropped, and never thrown on to the caller.
 */
package com.belnerix.customer.activity.prescription;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import ch.qos.logback.core.subst.c;

import com.belnerix.customer.R;
import com.belnerix.customer.activity.dortarix.DortarixDialogDismissListener;
import com.belnerix.customer.activity.location.SelectionClickListener;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public final class PrescriptionClickListener2 implements View.OnClickListener {
    public final int mode;
    public final UploadFilesAdapter adapter;
    public final int position;
    public final UploadPrescriptionActivity activity;

    public PrescriptionClickListener2(UploadFilesAdapter uploadFilesAdapter, int position, UploadPrescriptionActivity uploadPrescriptionActivity, int mode) {
        this.mode = mode;
        this.adapter = uploadFilesAdapter;
        this.position = position;
        this.activity = uploadPrescriptionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        UploadPrescriptionActivity uploadPrescriptionActivity = this.activity;
        UploadFilesAdapter uploadFilesAdapter = this.adapter;
        int position = this.position;
        switch (mode) {
            case 0:
                ArrayList<Object> arrayList = uploadFilesAdapter.convertFilesType;
                Context context = uploadFilesAdapter.context;
                try {
                    // lets the compiler accept the FileNotFoundException handler below
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    // A null type entry makes the click do nothing. A position outside either list
                    // throws IndexOutOfBoundsException, which lands in the generic handler below.
                    if (arrayList.get(position) != null) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse(uploadFilesAdapter.uris.get(position).toString()), String.valueOf(arrayList.get(position)));
                        // The value is FLAG_ACTIVITY_NO_HISTORY (0x40000000) plus
                        // FLAG_GRANT_READ_URI_PERMISSION (0x1), so the viewer may read the content
                        // URI and does not stay in the back stack.
                        intent.setFlags(1073741825);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, uploadPrescriptionActivity.getResources().getString(R.string.file_not_found), 1).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, uploadPrescriptionActivity.getResources().getString(R.string.could_not_find_apps_to_open_this_file), 1).show();
                    return;
                }
            default:
                UploadFilesAdapter uploadFilesAdapter2 = this.adapter;
                Context context2 = uploadFilesAdapter2.context;
                Dialog dialog = new Dialog(context2);
                c.c(-1, -2, dialog, c.b(0, R.layout.dialog_ques_screen, dialog, dialog.getWindow())).windowAnimations = R.style.BottomSheetDialogAnimation;
                // Cancelable, so the back key closes the dialog without deleting anything.
                dialog.setCancelable(true);
                TextView noButton = (TextView) dialog.findViewById(R.id.no_btn);
                TextView yesButton = (TextView) dialog.findViewById(R.id.yes_btn);
                ((TextView) dialog.findViewById(R.id.question1)).setText(context2.getResources().getString(R.string.question_delete));
                // Only the confirm label is replaced; the cancel label keeps the layout's own
                // text.
                yesButton.setText(context2.getResources().getString(R.string.proceed));
                noButton.setOnClickListener(new DortarixDialogDismissListener(dialog, 20));
                yesButton.setOnClickListener(new SelectionClickListener(dialog, uploadFilesAdapter2, this.position, this.activity, 1));
                // show() can throw BadTokenException when the activity's window is already gone;
                // the dialog is then simply not shown and the error is only logged.
                try {
                    dialog.show();
                    return;
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}

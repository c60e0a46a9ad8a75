/*
 * Handles taps on a dialog's options on the prescription upload screen and picks its action from
 * the option number given at construction. Each branch dismisses the dialog only when it is
 * non-null and still showing. It then starts another screen, clears the selected address on the
 * activity, or opens the camera or gallery through the activity. Below Android 13 the gallery path
 * first checks the storage permission and requests it with code 1002 when it is missing.
 */
package com.belnerix.customer.activity.prescription

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.address.AddAddressActivity
import com.belnerix.customer.activity.user.patient.AddPatientActivity
import com.google.android.material.textfield.TextInputEditText

class DialogOptionClickListener(private val dialog: Dialog?, private val activity: UploadPrescriptionActivity, private val option: Int) :
    View.OnClickListener {

    /**
     * Works the same as the primary constructor with the first two parameters swapped, so callers
     * can pass them in either order.
     */
    constructor(activity: UploadPrescriptionActivity, dialog: Dialog?, option: Int) : this(dialog, activity, option)

    override fun onClick(view: View) {
        // Options 0, 1, 2, 3 and 5 are handled explicitly; 4 and every other value fall through to
        // the gallery branch.
        when (option) {
            // Starts patient creation with an empty patientId and screen set to
            // uploadPrescription; the upload activity stays on the back stack.
            0 -> {
                val requestCode = UploadPrescriptionActivity.REQUEST_CODE
                dialog.takeIf { it != null && it.isShowing }?.apply { dialog!!.dismiss() }
                activity.startActivity(
                    Intent(activity, AddPatientActivity::class.java).putExtra("patientId", "").putExtra("type", "create")
                        .putExtra("screen", "uploadPrescription")
                )
            }
            1 -> {
                val requestCode = UploadPrescriptionActivity.REQUEST_CODE
                dialog.takeIf { it != null && it.isShowing }?.apply { dialog!!.dismiss() }
                activity.startActivity(
                    Intent(activity, AddAddressActivity::class.java).putExtra("type", "create").putExtra("latitude", "").putExtra("longitude", "")
                        .putExtra("screen", "uploadPrescription")
                )
                // Finishes the upload screen after launching address creation, so going back from
                // that screen does not return to this instance.
                activity.finish()
            }
            2 -> {
                dialog.takeIf { it != null && it.isShowing }?.apply { dialog!!.dismiss() }
                // Clears the chosen address by resetting the id, the input text and the
                // placeholder together, so the three stay consistent.
                activity.addressId = ""
                (activity.binding.addressInput as TextInputEditText).setText("")
                (activity.binding.placeHolder as AppCompatTextView).text = activity.resources.getString(R.string.select_address)
            }
            3 -> {
                val requestCode = UploadPrescriptionActivity.REQUEST_CODE
                // Options 3 and 5 behave the same: the camera is opened before the dialog is
                // dismissed.
                activity.openCamera()
                dialog.takeIf { it != null && it.isShowing }?.apply { dialog!!.dismiss() }
            }
            5 -> {
                val requestCode = UploadPrescriptionActivity.REQUEST_CODE
                activity.openCamera()
                dialog.takeIf { it != null && it.isShowing }?.apply { dialog!!.dismiss() }
            }
            else -> {
                val requestCode = UploadPrescriptionActivity.REQUEST_CODE
                val sdkVersion = Build.VERSION.SDK_INT
                // From Android 13 (TIRAMISU) on, the gallery opens without a storage permission
                // check here.
                if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    activity.openGallery()
                    dialog.takeIf { it != null && it.isShowing }?.apply { dialog!!.dismiss() }
                } else if (sdkVersion >= Build.VERSION_CODES.R) {
                    // The grant of WRITE_EXTERNAL_STORAGE decides the path: if it is missing, both
                    // storage permissions are requested with code 1002 and this call does not open
                    // the gallery.
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE).apply {
                        if (this != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(
                                arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ),
                                1002
                            )
                        } else {
                            activity.openGallery()
                        }
                    }
                    // The dialog is dismissed whether the permission was requested or the gallery
                    // was opened.
                    dialog.takeIf { it != null && it.isShowing }?.apply { dialog!!.dismiss() }
                } else {
                    // Below Android 11 the steps are the same as in the branch above.
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE).apply {
                        if (this != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(
                                arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ),
                                1002
                            )
                        } else {
                            activity.openGallery()
                        }
                    }
                    dialog.takeIf { it != null && it.isShowing }?.apply { dialog!!.dismiss() }
                }
            }
        }
    }
}

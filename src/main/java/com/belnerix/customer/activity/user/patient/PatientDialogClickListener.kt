/*
 * Handles two dialog buttons on the add-patient screen, picked by mode; dialog may be null, and
 * then only the action runs. Mode 0 opens AddAddressActivity in create mode with empty latitude
 * and longitude and screen set to addPatient. Any other mode closes the dialog and clears the
 * address field.
 */
package com.belnerix.customer.activity.user.patient

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.user.address.AddAddressActivity

class PatientDialogClickListener(val dialog: Dialog?, val activity: AddPatientActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> { // Add Address
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.startActivity(Intent(activity, AddAddressActivity::class.java)
                        .putExtra("type", "create")
                        .putExtra("latitude", "")
                        .putExtra("longitude", "")
                        .putExtra("screen", "addPatient"))
                // The form is finished right after the address screen starts, so going back from
                // that screen does not return to this form instance.
                activity.finish()
            }
            else -> { // Cancel Dialog
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.activityAddPatientBinding.etAddress.setText("")
            }
        }
    }
}

/*
 * Dismisses a dialog if one is given and showing, then clears one appointment choice on the
 * EditAppointmentDetails screen, picked by type. Type 0 blanks packageName and puts the time slot
 * label back to its select prompt. Any other type blanks patientName, empties the address text and
 * resets the change button label. EditAppointmentClickListener wires the address dialog's cancel
 * button with type 1.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.app.Dialog
import android.view.View
import com.belnerix.customer.R

class DialogResetClickListener : View.OnClickListener{
    val dialog: Dialog?
    val details: EditAppointmentDetails
    val type : Int
    constructor(dialog: Dialog?, details: EditAppointmentDetails, type: Int) : super() {
        this.dialog=dialog
        this.details=details
        this.type=type
    }

     /**
      * Called when a view has been clicked.
      *
      * @param v The view that was clicked.
      */
     override fun onClick(v: View?) {
         when(type){
             0 -> {
                 if (dialog != null && dialog.isShowing) dialog.dismiss()
                 details.packageName=""
                 details.activityEditAppointmentScreenBinding.timeSlotText.setText(details.resources.getString(R.string.select_time_slot))
             }
             else -> {
                 if (dialog != null && dialog.isShowing) dialog.dismiss()
                 details.patientName=""
                 details.activityEditAppointmentScreenBinding.addressText.setText("")
                 details.activityEditAppointmentScreenBinding.changeAddress.setText(details.resources.getString(R.string.change))
             }
         }
     }

}

/*
 * Handles buttons in checkout dialogs, and every action first closes the dialog if it exists and
 * is showing. Actions 0 and 1 leave checkout for the patient or address creation screen, marked
 * with screen "checkout". They then finish the current activity with no transition animation.
 * Action 2 resets the selected index to -1. Any other action removes the tip and reloads the cart.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.address.AddAddressActivity
import com.belnerix.customer.activity.user.patient.AddPatientActivity

class CheckoutDialogClickListener(val dialog: Dialog?, val activity: CheckoutActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                // The cart's stored patient id is cleared before the form opens, and the form gets
                // an empty patient id with type "create".
                activity.preferences!!.setStr("PatientIDCart", "")
                activity.startActivity(Intent(activity, AddPatientActivity::class.java).putExtra("patientId", "").putExtra("type", "create").putExtra("screen", "checkout"))
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            1 -> {
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                // The address form opens with type "create" and blank latitude and longitude.
                activity.startActivity(
                    Intent(activity, AddAddressActivity::class.java)
                        .putExtra("type", "create").putExtra("latitude", "")
                        .putExtra("longitude", "").putExtra("screen", "checkout")
                )
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            2 -> {
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                activity.selectedIndex = -1
            }
            else -> {
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                // The tip is set to 0 and the tip text restored before refreshCartData, so the
                // refresh runs with no tip.
                activity.tipAmount = 0
                activity.activityCheckoutScreenBinding.detailText.text = activity.resources.getString(R.string.share_your_care)
                activity.refreshCartData()
            }
        }
    }
}

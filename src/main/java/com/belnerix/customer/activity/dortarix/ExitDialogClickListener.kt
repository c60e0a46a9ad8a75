package com.belnerix.customer.activity.dortarix

import android.app.Dialog
import android.view.View
import com.belnerix.customer.R

/**
 * The abort button of the checkout payment's back dialog: closes the dialog and leaves the payment
 * screen. Source 0 slides out, any other source just closes.
 */
class ExitDialogClickListener(
    private val dialog: Dialog?,
    private val activity: DortaRixCheckoutActivity,
    private val source: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        activity.finish()
        if (source == 0) {
            activity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
        }
    }
}

/*
 * Opens the time-slot dialog for the given text field, but only after a date has been chosen. The
 * activity's isDoubleClick check drops rapid repeat taps. Both mode values follow the same path.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import android.widget.Toast
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.google.android.material.textfield.TextInputEditText

class DateValidationClickListener(
    val activity: CheckoutActivity,
    val textInput: TextInputEditText,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (!activity.isDoubleClick()) {
                    // A null or empty selectedDate both count as no date. In that case c.j is
                    // called with the please_select_date resource, and the dialog does not open.
                    if (activity.selectedDate != null && activity.selectedDate != "") {
                        activity.showTimeSlotDialog(textInput)
                    } else {
                        c.j(activity, R.string.please_select_date, "getString(...)", Toast(activity), activity)
                    }
                }
            }
            else -> {
                if (!activity.isDoubleClick()) {
                    if (activity.selectedDate != null && activity.selectedDate != "") {
                        activity.showTimeSlotDialog(textInput)
                    } else {
                        c.j(activity, R.string.please_select_date, "getString(...)", Toast(activity), activity)
                    }
                }
            }
        }
    }
}

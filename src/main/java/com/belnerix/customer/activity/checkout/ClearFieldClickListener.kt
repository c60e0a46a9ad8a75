/*
 * Handles a tap on a date field. Unless isDoubleClick flags a repeat, it opens the activity's date
 * picker for field, then blanks selectedTimeSlot and the clearTarget text. Mode 0 and other values
 * behave alike.
 */
package com.belnerix.customer.activity.checkout

import android.view.View

import com.google.android.material.textfield.TextInputEditText

class ClearFieldClickListener(
    private val activity: CheckoutActivity,
    private val field: TextInputEditText,
    private val clearTarget: TextInputEditText,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                with(activity) {
                    if (isDoubleClick().not()) {
                        showDatePicker(field)
                        // PaymentMethodClickListener will not pass the date and time step while
                        // selectedTimeSlot is empty, so a slot must be picked again.
                        selectedTimeSlot = ""
                        clearTarget.setText("")
                    }
                }
            }

            else -> {
                with(activity) {
                    if (isDoubleClick().not()) {
                        showDatePicker(field)
                        selectedTimeSlot = ""
                        clearTarget.setText("")
                    }
                }
            }
        }
    }
}

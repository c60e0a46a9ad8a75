/*
 * Receives the date picked in a DatePickerDialog, writes it as day/month/year into the date field,
 * and stores the same text in the activity's selectedDate and in the timeSlotDate preference.
 */
package com.belnerix.customer.activity.checkout

import android.app.DatePickerDialog
import android.widget.DatePicker

import com.google.android.material.textfield.TextInputEditText

class TimeSlotDateListener(
    private val dateField: TextInputEditText,
    private val activity: CheckoutActivity
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so 1 is added; a single-digit month gets a leading
        // zero while the day is not padded, e.g. day 5 and monthOfYear 2 give 5/03/ then the year.
        val monthValue = monthOfYear + 1
        val formattedDate = if (monthValue.toString().length == 1) {
            "$dayOfMonth/0$monthValue/$year"
        } else {
            "$dayOfMonth/$monthValue/$year"
        }
        dateField.setText(formattedDate)
        activity.selectedDate = if (monthValue.toString().length == 1) {
            activity.preferences!!.setStr("timeSlotDate", "$dayOfMonth/0$monthValue/$year")
            "$dayOfMonth/0$monthValue/$year"
        } else {
            activity.preferences!!.setStr("timeSlotDate", "$dayOfMonth/$monthValue/$year")
            "$dayOfMonth/$monthValue/$year"
        }
    }
}

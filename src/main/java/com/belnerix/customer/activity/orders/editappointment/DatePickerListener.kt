package com.belnerix.customer.activity.orders.editappointment

import android.app.DatePickerDialog
import android.widget.DatePicker

/**
 * Time Slot - Date Picker
 */
class DatePickerListener : DatePickerDialog.OnDateSetListener{
    val details: EditAppointmentDetails
    constructor(details: EditAppointmentDetails) : super() {
        this.details=details
    }
    /**
     * @param view        The view associated with this listener.
     * @param year        The year that was set.
     * @param monthOfYear The month that was set (0-11) for compatibility
     * with [java.util.Calendar].
     * @param dayOfMonth  The day of the month that was set.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is 0-based and only the month is padded. For example, monthOfYear 2 and
        // dayOfMonth 5 give "5/03/<year>".
        details.activityEditAppointmentScreenBinding.dateText.text=
                if ((monthOfYear + 1).toString().length == 1) {
                    "$dayOfMonth/0${(monthOfYear + 1)}/$year"
                } else {
                    "$dayOfMonth/${(monthOfYear + 1)}/$year"
                }
        // The same string goes into walletAmount and the "timeSlotDate" preference. walletAmount
        // is what action 3 and the edit check read.
        details.walletAmount=
                if ((monthOfYear + 1).toString().length == 1) {
                    details.preferences!!.setStr("timeSlotDate", "$dayOfMonth/0${(monthOfYear + 1)}/$year")
                    "$dayOfMonth/0${(monthOfYear + 1)}/$year"
                } else {
                    details.preferences!!.setStr("timeSlotDate", "$dayOfMonth/${(monthOfYear + 1)}/$year")
                    "$dayOfMonth/${(monthOfYear + 1)}/$year"
                }

    }
}

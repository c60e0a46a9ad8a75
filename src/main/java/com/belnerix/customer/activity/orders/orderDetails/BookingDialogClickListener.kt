/*
 * Handles the save button of two booking dialogs. homeId 0 checks an alternate phone number and
 * sends it with updateAlternateNumber; any other id sends the field's text as an instruction with
 * updateInstruction. Both paths read appointmentId and the saved USERTOKEN from the activity and
 * pass the response to BookingResponseCallback with the dialog and mode 1 or 3. If building or
 * enqueuing the request throws, the dialog is dismissed when it is showing.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.app.Dialog
import android.view.View

import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ApplyReferralCodeInput
import com.belnerix.customer.model.order.AlternateNumberInput
import com.google.android.material.textfield.TextInputEditText

class BookingDialogClickListener(
    val textField: TextInputEditText,
    val activity: BookingDetailsActivity,
    val dialog: Dialog?,
    val homeId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (homeId) {
            // Empty text gets the enter-number error, and other text must be exactly 10 characters
            // long: "98765" gets the valid-number error while "9876543210" is sent. Only the
            // length is checked, not whether the characters are digits.
            0 -> if (textField.text.toString() != "") {
                if (textField.text.toString().length == 10) {
                    try {
                        val alternateNumberInput = AlternateNumberInput()
                        alternateNumberInput.appointmentId = activity.appointmentId
                        alternateNumberInput.altNumber = textField.text.toString()
                        val apiService = ApiUtils.getApiService()
                        apiService.updateAlternateNumber(
                            activity.appPreferences!!.getStr("USERTOKEN").toString(),
                            alternateNumberInput
                        ).enqueue(BookingResponseCallback(activity, dialog!!, 1))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The isShowing check skips dismissing a dialog that is already closed.
                        if (dialog!!.isShowing) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    textField.error =
                        activity.resources.getString(R.string.please_enter_valid_mobile_number)
                }
            } else {
                textField.error =
                    activity.resources.getString(R.string.please_enter_mobile_number)
            }
            else -> {
                // Instructions are not validated, so an empty field sends an empty string.
                val instructions = textField.text.toString()
                try {
                    val applyReferralCodeInput = ApplyReferralCodeInput()
                    applyReferralCodeInput.appointment_id = activity.appointmentId
                    applyReferralCodeInput.instruction = instructions
                    val apiService = ApiUtils.getApiService()
                    apiService.updateInstruction(
                        activity.appPreferences!!.getStr("USERTOKEN").toString(),
                        applyReferralCodeInput
                    ).enqueue(BookingResponseCallback(activity, dialog!!, 3))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (dialog!!.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}

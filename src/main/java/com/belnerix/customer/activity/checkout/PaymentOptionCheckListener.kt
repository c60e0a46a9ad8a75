/*
 * Keeps two payment choices on PaymentMoreOptions mutually exclusive and records the picked one in
 * its placeholderText. Type 0 drives the online choice: checking it starts a UPI payment with the
 * enterUPIEdit field and the appointment id. Any other type drives the card choice: checking it
 * shows headerContainer and loads saved cards. Unchecking either choice clears placeholderText,
 * and the card side also hides headerContainer.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.textfield.TextInputEditText

/**
 * type is fixed per instance: 0 selects the online branch, and every other value, e.g. 1, selects
 * the card branch.
 */
class PaymentOptionCheckListener(
    private val options: PaymentMoreOptions,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Each branch leaves its own checkbox matching isChecked: hintText for type 0, agreeLabel
        // otherwise. Checking one first unchecks the other, so the other's listener runs before
        // this one's choice is made and can't undo it.
        when (type) {
            0 -> {
                if (isChecked) {
                    (options.activityPaymentMoreOptionBinding.agreeLabel as AppCompatCheckBox).isChecked = false
                    // Set before startUpiPayment, so anything that call reads from placeholderText
                    // already sees "payOnline".
                    options.placeholderText = "payOnline"
                    options.startUpiPayment(
                        "payOnline",
                        options.activityPaymentMoreOptionBinding.enterUPIEdit as TextInputEditText,
                        options.appointmentId.toInt()
                    )
                } else {
                    options.placeholderText = ""
                }
                (options.activityPaymentMoreOptionBinding.hintText as AppCompatCheckBox).isChecked = isChecked
            }

            else -> {
                if (isChecked) {
                    (options.activityPaymentMoreOptionBinding.hintText as AppCompatCheckBox).isChecked = false
                    options.placeholderText = "creditDebitCards"
                    options.activityPaymentMoreOptionBinding.headerContainer.visibility = View.VISIBLE
                    options.loadSavedCards()
                } else {
                    options.placeholderText = ""
                    options.activityPaymentMoreOptionBinding.headerContainer.visibility = View.GONE
                }
                (options.activityPaymentMoreOptionBinding.agreeLabel as AppCompatCheckBox).isChecked = isChecked
            }
        }
    }
}

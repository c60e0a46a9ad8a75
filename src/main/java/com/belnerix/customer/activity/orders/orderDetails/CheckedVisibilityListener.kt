/*
 * Switches an alternate-number form between reusing an existing number and typing a new one. When
 * checked, it copies existedNumberField's text into textField and hides the hint and alternate
 * layout; when unchecked, it clears textField and shows both again.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.textfield.TextInputEditText

class CheckedVisibilityListener(
    val hintText: AppCompatTextView,
    val textField: TextInputEditText,
    val existedNumberField: TextInputEditText,
    val altNumberLayout: RelativeLayout
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            hintText.visibility = View.GONE
            textField.setText(existedNumberField.text.toString())
            altNumberLayout.visibility = View.GONE
        } else {
            hintText.visibility = View.VISIBLE
            // Clearing the field here keeps a copied number from being left behind when the user
            // goes back to typing one.
            textField.setText("")
            altNumberLayout.visibility = View.VISIBLE
        }
    }
}

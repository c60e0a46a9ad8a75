/*
 * Routes a check change to one of three handlers chosen by kind. target is typed as
 * KeyEvent.Callback, which both activities and views implement, and each branch casts it to the
 * type it expects. Kind 0 notifies the checkout screen, and kind 1 fills or clears the secondary
 * number on the profile edit screen. Any other kind treats target as a Chip and reads its private
 * listener fields by reflection, updating the chip's group first and then calling the chip's own
 * listener.
 */
package com.belnerix.customer.activity.checkout

import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.activity.user.profile.MultiRoleDelegate
import com.google.android.material.chip.Chip
import com.google.android.material.internal.CheckableGroup

class CheckedChangeDispatcher(
    private val target: KeyEvent.Callback,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // Throws ClassCastException unless target is a CheckoutActivity; the button and the
            // new state are not passed on.
            0 -> (target as CheckoutActivity).onClinicalHistoryChanged()
            1 -> {
                val activity = target as EditProfileActivity
                if (isChecked) {
                    // replace removes every "+91" in the text, not only a leading one; "+91"
                    // followed by ten digits leaves just the ten digits.
                    if (activity.editProfileBinding.mobileNumberInput.text.toString() != "") {
                        val binding = activity.editProfileBinding
                        // Reuse the mobile number without the country code
                        binding.secondaryNumberInput.setText(
                            binding.mobileNumberInput.text.toString().replace("+91", "")
                        )
                        activity.editProfileBinding.secondaryNumberLayout.visibility = View.GONE
                    } else {
                        // With no primary number the box is unchecked again and an error is set on
                        // the mobile field, so the secondary field stays empty and visible.
                        activity.editProfileBinding.sameNumberCheckBox.isChecked = false
                        activity.editProfileBinding.mobileNumberInput.error =
                            activity.resources.getString(R.string.please_enter_mobile_number)
                        activity.editProfileBinding.secondaryNumberInput.setText("")
                        activity.editProfileBinding.secondaryNumberLayout.visibility = View.VISIBLE
                    }
                } else {
                    activity.editProfileBinding.secondaryNumberInput.setText("")
                    activity.editProfileBinding.secondaryNumberLayout.visibility = View.VISIBLE
                }
            }
            else -> {
                // After the group step, CompoundButton's private mOnCheckedChangeListener is read
                // from the chip and called with the same arguments, if set.
                val chip = target as Chip
                // getDeclaredField throws NoSuchFieldException if Chip has no field of this name.
                val internalListener = Chip::class.java.getDeclaredField("onCheckedChangeListenerInternal").apply { isAccessible = true }.get(chip)
                if (internalListener != null) {
                    // This assumes the internal listener is a MultiRoleDelegate whose target is the
                    // chip group.
                    val group = (internalListener as MultiRoleDelegate).target as CheckableGroup<Chip>
                    val changed = if (isChecked) {
                        group.checkInternal(chip)
                    } else {
                        group.uncheckInternal(chip, group.selectionRequired)
                    }
                    // The group announces a change only when checkInternal or uncheckInternal
                    // reports that its state moved.
                    if (changed) {
                        group.onCheckedStateChanged()
                    }
                }
                (CompoundButton::class.java.getDeclaredField("mOnCheckedChangeListener").apply { isAccessible = true }.get(chip) as CompoundButton.OnCheckedChangeListener?)?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}

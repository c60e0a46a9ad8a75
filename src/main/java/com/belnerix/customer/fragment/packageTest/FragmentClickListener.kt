/*
 * Handles one kind of click on the lab test screen, chosen by the action code given when the
 * listener is made. Action 0 asks the fragment to fetch its tests again, and 1 opens the checkout
 * screen with no transition animation. Any other code builds a dialog from dialog_add_instructions
 * and relabels it for asking for a missing test. ClickHandler, with kind 27, then takes the typed
 * text when the save button is tapped.
 */
package com.belnerix.customer.fragment.packageTest

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.ClickHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Clicks on LabTestFragment: 0 retries the list, 1 opens the cart, 2 asks for the name of a
 * missing test (ClickHandler kind 27 sends it).
 */
class FragmentClickListener(private val fragment: LabTestFragment, private val action: Int) : View.OnClickListener {
    /**
     * Action 1 and every code other than 0 and 1 call requireActivity, which throws if the
     * fragment is no longer attached to an activity at click time.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.fetchTestsFromServer()
            1 -> {
                fragment.startActivity(Intent(fragment.requireActivity(), CheckoutActivity::class.java))
                // Passing 0 for both animations replaces the default activity transition with
                // none.
                fragment.requireActivity().overridePendingTransition(0, 0)
            }
            else -> {
                val dialog = Dialog(fragment.requireActivity())
                ch.qos.logback.core.subst.c.c(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog,
                    ch.qos.logback.core.subst.c.b(0, R.layout.dialog_add_instructions, dialog, dialog.window)
                )!!.windowAnimations = R.style.BottomSheetDialogAnimation
                dialog.setCancelable(true)
                // Each !! throws NullPointerException if the dialog's content lacks that id. The
                // instructions layout is reused, so its title, hint and button text are
                // overwritten and the second title is hidden.
                dialog.findViewById<AppCompatTextView>(R.id.title)!!.text = fragment.resources.getString(R.string.add_a_missing_test)
                dialog.findViewById<AppCompatTextView>(R.id.title2)!!.visibility = View.GONE
                dialog.findViewById<TextInputLayout>(R.id.InstructionsLayout)!!.hint = fragment.resources.getString(R.string.enter_test_or_package)
                val save = dialog.findViewById<AppCompatTextView>(R.id.save)!!
                save.text = fragment.resources.getString(R.string.send)
                // ClickHandler gets the dialog, the text field and the fragment. The field lookup
                // has no !!, so a missing field reaches it as null.
                save.setOnClickListener(ClickHandler(dialog, dialog.findViewById<TextInputEditText>(R.id.Instructions), fragment, 27))
                dialog.findViewById<AppCompatImageView>(R.id.closeDialog)!!.setOnClickListener { dialog.dismiss() }
                // If show throws, the exception is only printed, and the click ends with no dialog
                // on screen.
                try {
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * When a checkout step is tapped, switches the summary to one of three steps chosen by mode. Each
 * branch shows one of section2, section3 or section4, and hides the card and section5. It also
 * sets the chip's checked state from whether that step's data is complete: mode 0 checks the cart,
 * mode 1 the selected address, and any other mode both the date and the time. Every branch ends by
 * passing the rupee prefix, grandTotal and totalView to c.m.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ch.qos.logback.core.subst.c
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip

class PaymentModeClickListener(
    val chip: Chip,
    val activity: CheckoutActivity,
    val titleView: AppCompatTextView,
    val subtitleView: AppCompatTextView,
    val section1: LinearLayout,
    val card: MaterialCardView,
    val section2: LinearLayout,
    val section3: LinearLayout,
    val section4: LinearLayout,
    val section5: LinearLayout,
    val totalView: AppCompatTextView,
    val mode: Int
) : View.OnClickListener {

    /**
     * The parameter order differs from the primary constructor (activity comes first). This form
     * fixes mode to 2, the date-and-time step.
     */
    constructor(
        activity: CheckoutActivity,
        chip: Chip,
        titleView: AppCompatTextView,
        subtitleView: AppCompatTextView,
        section1: LinearLayout,
        card: MaterialCardView,
        section2: LinearLayout,
        section3: LinearLayout,
        section4: LinearLayout,
        section5: LinearLayout,
        totalView: AppCompatTextView
    ) : this(chip, activity, titleView, subtitleView, section1, card, section2, section3, section4, section5, totalView, 2)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The cart counts as complete only when it is non-null and non-empty. This is also
                // the only step that hides titleView.
                chip.isChecked = activity.cartList != null && !activity.cartList!!.isEmpty()
                titleView.visibility = View.GONE
                subtitleView.visibility = View.VISIBLE
                section1.visibility = View.VISIBLE
                card.visibility = View.GONE
                section2.visibility = View.VISIBLE
                section3.visibility = View.GONE
                section4.visibility = View.GONE
                section5.visibility = View.GONE
                c.m("₹ ", activity.grandTotal, totalView)
            }
            1 -> {
                // An empty string is treated the same as no address.
                chip.isChecked = activity.selectedAddressId != null && activity.selectedAddressId != ""
                titleView.visibility = View.VISIBLE
                subtitleView.visibility = View.VISIBLE
                section1.visibility = View.VISIBLE
                card.visibility = View.GONE
                section2.visibility = View.GONE
                section3.visibility = View.VISIBLE
                section4.visibility = View.GONE
                section5.visibility = View.GONE
                c.m("₹ ", activity.grandTotal, totalView)
            }
            else -> {
                // Both values must be non-empty for the chip to be checked. For example, after
                // CheckoutActionListener clears the slot, selectedTime is "" and this chip is
                // unchecked on the next tap even though a date is still set.
                if (activity.selectedDate != null && activity.selectedDate != ""
                    && activity.selectedTime != null && activity.selectedTime != ""
                ) {
                    chip.isChecked = true
                } else {
                    chip.isChecked = false
                }
                titleView.visibility = View.VISIBLE
                subtitleView.visibility = View.VISIBLE
                section1.visibility = View.VISIBLE
                card.visibility = View.GONE
                section2.visibility = View.GONE
                section3.visibility = View.GONE
                section4.visibility = View.VISIBLE
                section5.visibility = View.GONE
                c.m("₹ ", activity.grandTotal, totalView)
            }
        }
    }
}

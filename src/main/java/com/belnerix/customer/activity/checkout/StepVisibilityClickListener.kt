/*
 * Rearranges a checkout screen's stacked sections on each click and refreshes amountText with a
 * currency prefix and the activity's grandTotal. The when tests layoutOne, then layoutFour, then
 * layoutFive, so only the first of these that is visible decides the new layout. Every branch sets
 * all eight views it touches. If none of the three is visible, only the amount text changes.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.card.MaterialCardView

/**
 * cardView is set GONE in every branch, and layoutFive is never made visible by this listener.
 */
class StepVisibilityClickListener(
    private val amountText: AppCompatTextView,
    private val activity: CheckoutActivity,
    private val layoutOne: LinearLayout,
    private val labelOne: AppCompatTextView,
    private val labelTwo: AppCompatTextView,
    private val layoutTwo: LinearLayout,
    private val cardView: MaterialCardView,
    private val layoutThree: LinearLayout,
    private val layoutFour: LinearLayout,
    private val layoutFive: LinearLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        amountText.text = "\u20b9 " + activity.grandTotal

        // Closes whichever section is currently open and reopens the one before it
        when {
            // With layoutOne open, labelTwo, layoutTwo and layoutThree are shown and everything
            // else is hidden; this is the only branch that shows layoutThree or hides labelOne.
            layoutOne.visibility == View.VISIBLE -> {
                labelOne.visibility = View.GONE
                labelTwo.visibility = View.VISIBLE
                layoutTwo.visibility = View.VISIBLE
                cardView.visibility = View.GONE
                layoutThree.visibility = View.VISIBLE
                layoutOne.visibility = View.GONE
                layoutFour.visibility = View.GONE
                layoutFive.visibility = View.GONE
                
                // The && chain short-circuits, so a null or empty id is never parsed; a non-empty
                // id that isn't numeric makes toInt() throw NumberFormatException.
                val paymentMethodId = activity.paymentMethodId
                if (!paymentMethodId.isNullOrEmpty() && 
                    paymentMethodId.toInt() == 3 &&
                    activity.grandTotal == 0
                ) {
                    layoutFive.visibility = View.GONE
                }
            }

            // With layoutFour open, layoutOne comes back with both labels and layoutTwo, while
            // layoutThree is hidden.
            layoutFour.visibility == View.VISIBLE -> {
                labelOne.visibility = View.VISIBLE
                labelTwo.visibility = View.VISIBLE
                layoutTwo.visibility = View.VISIBLE
                cardView.visibility = View.GONE
                layoutThree.visibility = View.GONE
                layoutOne.visibility = View.VISIBLE
                layoutFour.visibility = View.GONE
                layoutFive.visibility = View.GONE
                
                val paymentMethodId = activity.paymentMethodId
                if (!paymentMethodId.isNullOrEmpty() && 
                    paymentMethodId.toInt() == 3 &&
                    activity.grandTotal == 0
                ) {
                    layoutFive.visibility = View.GONE
                }
            }

            // With layoutFive open, layoutFour is shown with both labels and layoutTwo, while
            // layoutOne and layoutThree are hidden.
            layoutFive.visibility == View.VISIBLE -> {
                labelOne.visibility = View.VISIBLE
                labelTwo.visibility = View.VISIBLE
                layoutTwo.visibility = View.VISIBLE
                cardView.visibility = View.GONE
                layoutThree.visibility = View.GONE
                layoutOne.visibility = View.GONE
                layoutFour.visibility = View.VISIBLE
                layoutFive.visibility = View.GONE
                
                val paymentMethodId = activity.paymentMethodId
                if (!paymentMethodId.isNullOrEmpty() && 
                    paymentMethodId.toInt() == 3 &&
                    activity.grandTotal == 0
                ) {
                    layoutFive.visibility = View.GONE
                }
            }
        }
    }
}

/*
 * Applies one of the offered tip amounts when a chip in the tip dialog is clicked. Indexes 0 and 1
 * read those entries of amounts, and any other index reads entry 2. The value is parsed with
 * toInt, stored as activity.tipAmount and shown after the remove_my_support_this_time text.
 * Finally, the dialog is dismissed if showing and the cart is refreshed.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.model.banner.BannerList

class TipAmountClickListener(
    val activity: CheckoutActivity,
    val amounts: List<BannerList>?,
    val dialog: Dialog?,
    val index: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // value must parse as an integer. "20" sets tipAmount to 20, while "20.5" or null
                // throws before any state changes.
                val amount = amounts!![0].value!!.toInt()
                activity.tipAmount = amount
                activity.activityCheckoutScreenBinding.detailText.text =
                    activity.resources.getString(R.string.remove_my_support_this_time) + " " + activity.tipAmount
                // The dialog is nullable and may already be closed, so only a showing dialog is
                // dismissed.
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.refreshCartData()
            }
            1 -> {
                val amount = amounts!![1].value!!.toInt()
                activity.tipAmount = amount
                activity.activityCheckoutScreenBinding.detailText.text =
                    activity.resources.getString(R.string.remove_my_support_this_time) + " " + activity.tipAmount
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.refreshCartData()
            }
            else -> {
                // Every index other than 0 and 1 lands here, so an index of 5 still reads entry 2.
                // amounts needs at least three entries for this branch.
                val amount = amounts!![2].value!!.toInt()
                activity.tipAmount = amount
                activity.activityCheckoutScreenBinding.detailText.text =
                    activity.resources.getString(R.string.remove_my_support_this_time) + " " + activity.tipAmount
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.refreshCartData()
            }

        }

    }
}

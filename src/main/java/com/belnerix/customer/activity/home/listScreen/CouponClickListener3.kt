/*
 * Handles a tap on a coupon in the package details screen by saving that coupon string to the
 * activity's preferences and opening the checkout screen.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponClickListener3(
    val activity: PackageDetailsActivity,
    val coupon: String,
    val variant: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (variant) {
        0 -> {
            // The coupon is saved under SELECT_COUPON before checkout starts, so it is already in
            // preferences when that screen opens.
            activity.preferences!!.setStr("SELECT_COUPON", coupon)
            activity.startActivity(Intent(activity, CheckoutActivity::class.java))
            // Zero enter and exit animations make the switch instant.
            activity.overridePendingTransition(0, 0)
        }
        else -> {
            activity.preferences!!.setStr("SELECT_COUPON", coupon)
            activity.startActivity(Intent(activity, CheckoutActivity::class.java))
            activity.overridePendingTransition(0, 0)
        }
        }
    }
}

/*
 * Click handler for a coupon on the frequent lab test view-all screen. It saves couponCode under
 * the SELECT_COUPON preference and then opens CheckoutActivity; both mode branches run the same
 * three steps.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponSelectClickListener(
    val activity: FrequentLabTestViewallActivity,
    val couponCode: String,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                // Passing zero for both the enter and exit animation resources turns off the
                // screen transition.
                activity.overridePendingTransition(
                    0,
                    0
                )
            }

            else -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(
                    0,
                    0
                )
            }
        }
    }
}

/*
 * On click, stores the coupon code under SELECT_COUPON in the activity's preferences and opens
 * CheckoutActivity with the transition animation turned off.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View

import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponClickListener4(
    private val activity: PackageViewallActivity,
    private val couponCode: String,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches run the same three steps, so the result does not depend on id.
        when(id) {
            0->{
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
            else->{
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }

        }

    }
}

/*
 * Handles a click by storing couponCode under "SELECT_COUPON" in the activity's preferences and
 * opening CheckoutActivity with no transition animation. Both branches of the mode switch run the
 * same steps, so mode 0 and every other value behave alike, and a null preferences makes the !!
 * throw.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View

import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponClickListener(
    private val activity: FavouriteScreenActivity,
    private val couponCode: String,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
            else -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}

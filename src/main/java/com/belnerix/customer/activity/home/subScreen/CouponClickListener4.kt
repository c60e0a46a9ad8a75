/*
 * Click handler that, for any action value it was built with, saves its coupon code under
 * SELECT_COUPON in the activity's preferences and then opens CheckoutActivity. Checkout can then
 * read the chosen coupon from preferences.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponClickListener4(
    private val activity: FavouritePackagesScreenActivity,
    private val couponCode: String,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                // Passing 0, 0 turns off both the enter and the exit animation.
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

/*
 * Click handler that stores the given coupon code under SELECT_COUPON in the activity's
 * preferences and opens CheckoutActivity with no transition animation.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponClickListener2(private val activity: FavouriteLabTestsScreenActivity,private val couponCode: String, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 and every other mode run the same steps; the code is saved before startActivity,
        // so it is already in preferences when checkout opens.
        when (mode) {
            0 -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                val intent = Intent(activity, CheckoutActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            }

            else -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                val intent = Intent(activity, CheckoutActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}

/*
 * Click handler that stores couponCode under SELECT_COUPON and then calls refreshCartData. Both
 * index branches do exactly this, so index does not change the outcome.
 */
package com.belnerix.customer.activity.checkout

import android.view.View

class CouponSelectClickListener(val activity: CheckoutActivity, val couponCode: String?, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.refreshCartData()
            }
            else -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.refreshCartData()
            }
        }

    }

}

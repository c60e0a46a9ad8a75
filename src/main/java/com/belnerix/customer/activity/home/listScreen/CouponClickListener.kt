/*
 * Click handler that passes its coupon code to setStr under the "SELECT_COUPON" key in the
 * activity's preferences and then opens CheckoutActivity; every mode value runs the same steps.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponClickListener(private val activity: LabTestDetailsActivity, private val couponCode: String, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        when (mode) {

            0 -> {
                activity.preferences!!.setStr("SELECT_COUPON", couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                // Passing 0 for both animations starts the checkout screen without a transition
                // animation.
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

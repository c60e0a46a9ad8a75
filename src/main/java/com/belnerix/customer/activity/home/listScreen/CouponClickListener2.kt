/*
 * Opens checkout with a chosen coupon: the click saves the code under SELECT_COUPON in
 * preferences, then starts the checkout screen with no transition animation; both mode branches
 * run the same steps.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View

import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponClickListener2(private val activity: LabTestViewallActivity,
                          private val couponCode: String,private val mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0->{
                // Saved before the checkout screen starts, so it can be read from preferences
                // there.
                activity.preferences!!.setStr("SELECT_COUPON",couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
            else->{
                activity.preferences!!.setStr("SELECT_COUPON",couponCode)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}

/*
 * Click handler that saves the chosen coupon code in preferences and opens checkout with no
 * transition animation.
 */
package com.belnerix.customer.activity.user.profile

import android.content.Intent
import android.view.View

import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponClickListener(val activity : UserProfileActivity, val coupon : String, val mode : Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        val activity = activity

        // Both branches take the same steps, so the mode value does not change the outcome; the
        // coupon is written under SELECT_COUPON before CheckoutActivity starts.
        when(mode){
            0 ->{
                activity.preferences!!.setStr("SELECT_COUPON", coupon)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }

            else ->{
                activity.preferences!!.setStr("SELECT_COUPON", coupon)
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}

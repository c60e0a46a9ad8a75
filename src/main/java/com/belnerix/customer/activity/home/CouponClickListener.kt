/*
 * Click listener that, for any clickType, writes its coupon code to preferences under
 * "SELECT_COUPON" and opens CheckoutActivity with a slide-left transition.
 */
package com.belnerix.customer.activity.home

import android.content.Intent
import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity

/** Stores the chosen coupon and opens checkout. */
class CouponClickListener(
    val screen: HomeMainScreen,
    val couponCode: String,
    val clickType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // The code is saved before startActivity, so the preference already holds it when
                // checkout is launched.
                screen.appPreferences!!.setStr("SELECT_COUPON", couponCode)
                screen.startActivity(Intent(screen, CheckoutActivity::class.java))
                // Calling overridePendingTransition right after startActivity replaces the default
                // animation for that transition.
                screen.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
            else -> {
                screen.appPreferences!!.setStr("SELECT_COUPON", couponCode)
                screen.startActivity(Intent(screen, CheckoutActivity::class.java))
                screen.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
        }
    }
}

/*
 * Handles a tap on a coupon in the search screen. It saves the coupon under "SELECT_COUPON" in the
 * activity's preferences and opens checkout with no transition animation, and both values of type
 * take the same steps.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.service.AppPreferences

class CouponClickListener3(
    private val activity: SearchScreenActivity, private val coupon: String?,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            // activity.preferences must already be set when the click arrives, because the !!
            // below throws on null.
            val preferences: AppPreferences? = activity.preferences
            preferences!!.setStr("SELECT_COUPON", coupon)
            activity.startActivity(Intent(activity, CheckoutActivity::class.java))
            // Called right after startActivity so that this launch runs without the default
            // animation.
            activity.overridePendingTransition(0, 0)
        } else {
            val preferences: AppPreferences? = activity.preferences
            preferences!!.setStr("SELECT_COUPON", coupon)
            activity.startActivity(Intent(activity, CheckoutActivity::class.java))
            activity.overridePendingTransition(0, 0)
        }
    }
}

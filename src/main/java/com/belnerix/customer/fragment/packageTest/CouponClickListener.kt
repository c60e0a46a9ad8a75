/*
 * Click listener that saves a cart item type under the "SELECT_COUPON" preference and then opens
 * CheckoutActivity from the fragment's activity.
 */
package com.belnerix.customer.fragment.packageTest

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutActivity

class CouponClickListener(private val fragment: PackageFragment, private val cartItemType: String, private val kind: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Both branches save cartItemType and open checkout in the same way.
        when(kind) {
            0 -> {
                // Saving first means the value is already in preferences when CheckoutActivity
                // starts; preferences!! throws if preferences is null.
                fragment.preferences!!.setStr("SELECT_COUPON", cartItemType)
                fragment.startActivity(Intent(fragment.requireActivity(),
                    CheckoutActivity::class.java))
                // Passing 0 for both animations turns off the activity transition.
                fragment.requireActivity().overridePendingTransition(0, 0)
            }
            else -> {
                fragment.preferences!!.setStr("SELECT_COUPON", cartItemType)
                fragment.startActivity(Intent(fragment.requireActivity(),
                    CheckoutActivity::class.java))
                fragment.requireActivity().overridePendingTransition(0, 0)
            }
        }
    }

}

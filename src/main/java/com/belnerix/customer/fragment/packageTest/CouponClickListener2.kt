/*
 * Click handler that stores couponCode under SELECT_COUPON in the fragment's preferences and opens
 * CheckoutActivity with no transition animation; both mode branches perform the same steps, so
 * mode does not change the outcome.
 */
package com.belnerix.customer.fragment.packageTest

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutActivity

internal class CouponClickListener2 (private val fragment: LabTestFragment,
    private val couponCode: String, private val mode: Int): View.OnClickListener {

    override fun onClick(v: View?) {

        when (mode) {
            0 -> {
                val labFragment = fragment
                // The coupon is saved before the checkout activity is launched.
                labFragment.appPreferences!!.setStr("SELECT_COUPON", couponCode)
                labFragment.startActivity(Intent(labFragment.requireActivity(), CheckoutActivity::class.java))
                labFragment.requireActivity().overridePendingTransition(0, 0)
            }
            else -> {
                val labFragment = fragment
                labFragment.appPreferences!!.setStr("SELECT_COUPON", couponCode)
                labFragment.startActivity(Intent(labFragment.requireActivity(), CheckoutActivity::class.java))
                labFragment.requireActivity().overridePendingTransition(0, 0)
            }
        }
    }
}

/*
 * Switches the coupon screen between three tabs by writing to the host activity's view binding
 * when a tab is clicked. The tab is chosen by the mode fixed at construction, so each tab needs
 * its own listener instance. Each branch hides the other two tabs' title and list, checks only its
 * own chip, and then shows either its own title and list or the shared empty view. All of them
 * decide on the same coupons list, judged only by whether it is empty.
 */
package com.belnerix.customer.activity.coupon

import android.view.View

// Shows the coupon tab chosen by mode (0, 1 or any other value for the third tab)
// and hides the others; the empty view shows when the coupon list is empty.
class CouponTabClickListener(
    private val activity: CouponOfferActivity, private val coupons: ArrayList<*>?, private val mode: Int
) :
    View.OnClickListener {

    /**
     * Every branch writes each tab's title, list and chip, plus the empty view. The screen after a
     * click therefore depends only on mode and on whether coupons is empty, never on earlier
     * clicks.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.activityCouponOfferBinding.secondTabTitle.visibility = View.GONE
                activity.activityCouponOfferBinding.secondTabList.visibility = View.GONE

                activity.activityCouponOfferBinding.thirdTabTitle.visibility = View.GONE
                activity.activityCouponOfferBinding.thirdTabList.visibility = View.GONE

                activity.activityCouponOfferBinding.firstTabChip.isChecked = true
                activity.activityCouponOfferBinding.secondTabChip.isChecked = false
                activity.activityCouponOfferBinding.thirdTabChip.isChecked = false

                // Coupons must be non-null by click time, since the non-null assertion throws
                // otherwise. The empty view is nullable in the binding and is asserted present in
                // each of the six places it is set.
                if (coupons!!.isNotEmpty()) {
                    activity.activityCouponOfferBinding.firstTabTitle.visibility = View.VISIBLE
                    activity.activityCouponOfferBinding.firstTabList.visibility = View.VISIBLE

                    activity.activityCouponOfferBinding.emptyView!!.visibility = View.GONE
                } else {
                    activity.activityCouponOfferBinding.firstTabTitle.visibility = View.GONE
                    activity.activityCouponOfferBinding.firstTabList.visibility = View.GONE

                    activity.activityCouponOfferBinding.emptyView!!.visibility = View.VISIBLE
                }

            }

            // For example, with mode 1 and an empty list, the first and third tabs are hidden,
            // only the second chip is checked, the second tab is hidden too, and the empty view
            // becomes the sole visible content.
            1 -> {
                activity.activityCouponOfferBinding.firstTabTitle.visibility = View.GONE
                activity.activityCouponOfferBinding.firstTabList.visibility = View.GONE

                activity.activityCouponOfferBinding.thirdTabTitle.visibility = View.GONE
                activity.activityCouponOfferBinding.thirdTabList.visibility = View.GONE

                activity.activityCouponOfferBinding.secondTabChip.isChecked = true
                activity.activityCouponOfferBinding.firstTabChip.isChecked = false
                activity.activityCouponOfferBinding.thirdTabChip.isChecked = false

                if (coupons!!.isNotEmpty()) {
                    activity.activityCouponOfferBinding.secondTabTitle.visibility = View.VISIBLE
                    activity.activityCouponOfferBinding.secondTabList.visibility = View.VISIBLE

                    activity.activityCouponOfferBinding.emptyView!!.visibility = View.GONE
                } else {
                    activity.activityCouponOfferBinding.secondTabTitle.visibility = View.GONE
                    activity.activityCouponOfferBinding.secondTabList.visibility = View.GONE

                    activity.activityCouponOfferBinding.emptyView!!.visibility = View.VISIBLE
                }
            }

            else -> {
                // Any mode other than 0 or 1, such as 2 or -1, selects the third tab.
                activity.activityCouponOfferBinding.firstTabTitle.visibility = View.GONE
                activity.activityCouponOfferBinding.firstTabList.visibility = View.GONE

                activity.activityCouponOfferBinding.secondTabTitle.visibility = View.GONE
                activity.activityCouponOfferBinding.secondTabList.visibility = View.GONE

                activity.activityCouponOfferBinding.thirdTabChip.isChecked = true
                activity.activityCouponOfferBinding.firstTabChip.isChecked = false
                activity.activityCouponOfferBinding.secondTabChip.isChecked = false

                // A non-empty list shows the third tab and hides the empty view, so a view left
                // visible by an earlier empty-list click is cleared.
                if (coupons!!.isNotEmpty()) {
                    activity.activityCouponOfferBinding.thirdTabTitle.visibility = View.VISIBLE
                    activity.activityCouponOfferBinding.thirdTabList.visibility = View.VISIBLE

                    activity.activityCouponOfferBinding.emptyView!!.visibility = View.GONE
                } else {
                    activity.activityCouponOfferBinding.thirdTabTitle.visibility = View.GONE
                    activity.activityCouponOfferBinding.thirdTabList.visibility = View.GONE

                    activity.activityCouponOfferBinding.emptyView!!.visibility = View.VISIBLE
                }
            }
        }
    }
}

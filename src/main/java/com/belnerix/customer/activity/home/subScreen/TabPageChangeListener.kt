/*
 * Keeps a shared selected-position reference and the tab layout's left and right arrows in step
 * with the pager's current page. The IntRef is written on every selection, so whoever holds the
 * same reference reads the latest page.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class TabPageChangeListener(
    val selectedPosition: Ref.IntRef,
    val activity: TablayoutActivity,
    val items: ArrayList<*>,
) : ViewPager.OnPageChangeListener {
    /**
     * Example with three items: page 0 shows only the right arrow, page 1 shows both, and page 2
     * shows only the left. With no items, page 0 hides both arrows.
     */
    override fun onPageSelected(position: Int) {
        selectedPosition.element = position
        // With a single page, position 0 matches here first, so the right arrow is shown only
        // when a page follows.
        if (position == 0) {
            activity.activityTabLayoutBinding.leftArrow.visibility = View.GONE
            activity.activityTabLayoutBinding.rightArrow.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        } else if (position == items.size - 1) {
            activity.activityTabLayoutBinding.leftArrow.visibility = View.VISIBLE
            activity.activityTabLayoutBinding.rightArrow.visibility = View.GONE
        } else {
            activity.activityTabLayoutBinding.leftArrow.visibility = View.VISIBLE
            activity.activityTabLayoutBinding.rightArrow.visibility = View.VISIBLE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}

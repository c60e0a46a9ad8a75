/*
 * On each layout pass, sets a seek bar's max to the horizontal scroll range of a scroll view and
 * attaches ScrollSeekBarListener with the matching mode. ScrollProgressListener sets progress on
 * the same bar from scrollX. Mode 0 uses HomeMainScreen's horizontalScrollView and seekBar, any
 * other mode uses UserProfileActivity's socialLayout and ratingSeekBar, and the activity must
 * match or the cast throws.
 */
package com.belnerix.customer.activity.home

import android.view.ViewTreeObserver

import androidx.appcompat.app.AppCompatActivity

import com.belnerix.customer.activity.user.profile.UserProfileActivity

import kotlin.math.max

class ScrollRangeListener(private val activity: AppCompatActivity, private val mode: Int):
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        when(mode){
            0 -> {
                activity as HomeMainScreen
                val horizontalScrollView = activity.activityHomeScreenBinding.horizontalScrollView
                // The range is the child's width minus the view's inner width, clamped at 0. A
                // 1500 px child in a 1080 px view with 20 px padding on each side gives 1500 -
                // 1040 = 460. A narrower child, or no child at all, gives 0.
                val maxX = if (horizontalScrollView.childCount > 0) {
                    max(
                        0,
                        horizontalScrollView.getChildAt(0).width - (horizontalScrollView.width - horizontalScrollView.paddingLeft - horizontalScrollView.paddingRight)
                    )
                } else {
                    0
                }
                activity.activityHomeScreenBinding.seekBar.max = maxX
                // This runs on every layout pass, so the listener is replaced each time.
                activity.activityHomeScreenBinding.seekBar.setOnSeekBarChangeListener(
                    ScrollSeekBarListener(
                        activity,
                        0
                    )
                )
            }
            else -> {
                activity as UserProfileActivity
                val horizontalScrollView = activity.userProfileBinding.socialLayout
                // Same range rule as mode 0, so max matches the largest scrollX of socialLayout.
                val maxX = if (horizontalScrollView.childCount > 0) {
                    max(
                        0,
                        horizontalScrollView.getChildAt(0).width - (horizontalScrollView.width - horizontalScrollView.paddingLeft - horizontalScrollView.paddingRight)
                    )
                } else {
                    0
                }
                activity.userProfileBinding.ratingSeekBar.max = maxX
                activity.userProfileBinding.ratingSeekBar.setOnSeekBarChangeListener(
                    ScrollSeekBarListener(
                        activity,
                        1
                    )
                )
            }
        }
    }
}

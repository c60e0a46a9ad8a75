/*
 * Keeps a seek bar level with a horizontal scroll: on each scroll change it copies scrollX into
 * the progress. Mode 0 uses HomeMainScreen's horizontalScrollView and seekBar, and any other mode
 * uses UserProfileActivity's socialLayout and ratingSeekBar. The activity must match the mode or
 * the cast throws.
 */
package com.belnerix.customer.activity.home

import android.view.ViewTreeObserver

import androidx.appcompat.app.AppCompatActivity

import com.belnerix.customer.activity.user.profile.UserProfileActivity

class ScrollProgressListener(private val activity: AppCompatActivity, private val mode: Int):
    ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        when(mode){
            0 -> {
                activity as HomeMainScreen
                activity.activityHomeScreenBinding.seekBar.progress = activity.activityHomeScreenBinding.horizontalScrollView.scrollX
            }
            else -> {
                activity as UserProfileActivity
                activity.userProfileBinding.ratingSeekBar.progress = activity.userProfileBinding.socialLayout.scrollX
            }
        }
    }
}

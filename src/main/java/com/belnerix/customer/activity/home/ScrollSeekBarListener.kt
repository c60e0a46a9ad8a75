/*
 * Scrolls a host screen's scroll view horizontally to follow a SeekBar, driving HomeMainScreen for
 * variant 0 and UserProfileActivity for any other value.
 */
package com.belnerix.customer.activity.home

import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity

class ScrollSeekBarListener(
    val host: AppCompatActivity,
    val variant: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Progress is used directly as the x pixel offset, with y always 0, so progress 120 scrolls to
     * x = 120. fromUser is ignored, so a programmatic setProgress scrolls too.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (variant) {
            0 -> (host as HomeMainScreen).activityHomeScreenBinding.scrollView.smoothScrollTo(progress, 0)
            else -> (host as UserProfileActivity).userProfileBinding.scrollView.smoothScrollTo(progress, 0)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

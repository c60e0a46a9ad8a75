package com.belnerix.customer.receiver

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class DepthPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {

        val pageWidth = view.width
        // The off-screen branches set only alpha, so translation and scale keep whatever values
        // they last had.
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f
        } else if (position <= 0) {
            // [-1,0]
            // Use the default slide transition when moving to the left page
            view.alpha = 1f
            // Undo the offset and scale set by the (0,1] branch, which the same view may have
            // received earlier.
            view.translationX = 0f
            view.scaleX = 1f
            view.scaleY = 1f
        } else if (position <= 1) {
            // (0,1]
            // Fade the page out.
            view.alpha = 1 - position

            // Counteract the default slide transition
            view.translationX = pageWidth * -position

            // Scale the page down (between 0.75 and 1)
            val scaleFactor = (0.75f + (1 - abs(position)) * 0.25f)
            // Example: at position 0.5, alpha is 0.5 and scale is 0.875; at 1, alpha is 0 and
            // scale is 0.75.
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 0f
        }
    }
}

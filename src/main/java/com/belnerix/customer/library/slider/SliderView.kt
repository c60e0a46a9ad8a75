/*
 * Holds a ViewPager and a CircleIndicator in one frame, with the indicator as a 48-pixel strip
 * along the bottom, and forwards page selections to an optional SliderCallback. Automatic paging
 * runs on a main-thread Handler. startAutoCycle posts nextPage, which moves one page and posts
 * itself again while cycling is true. stopAutoCycle, also called on detach, clears that flag and
 * removes the pending post.
 */
package com.belnerix.customer.library.slider

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belnerix.customer.library.slider.IndicatorView.animation.type.IndicatorAnimationType
import me.relex.circleindicator.CircleIndicator

/**
 * Pages from a SliderViewAdapter with page dots under them. Once cycling starts, the next page
 * (after the last, the first) shows every [scrollTimeInSec] seconds until the view is detached.
 */
class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)
    private val indicator = CircleIndicator(context)
    private val handler = Handler(Looper.getMainLooper())
    private var scrollTimeInSec = 2
    private var cycling = false
    private var pageListener: SliderCallback? = null
    var indicatorAnimation = IndicatorAnimationType.WORM
        private set

    private val nextPage = object : Runnable {
        override fun run() {
            val count = pager.adapter?.count ?: 0
            // The modulo wraps the last page back to the first, so with 4 pages item 3 becomes 0.
            // With no adapter or a single page nothing moves, but the loop keeps posting.
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            // Posting again only while cycling lets stopAutoCycle end the loop even during a run.
            if (cycling) handler.postDelayed(this, scrollTimeInSec * 1000L)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, 48, Gravity.BOTTOM))
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pageListener?.onSliderPageChanged(position)
            }
        })
    }

    fun setSliderAdapter(adapter: PagerAdapter) {
        pager.adapter = adapter
        // Called after the adapter is set, so the indicator is linked to a pager that already has
        // its pages.
        indicator.setViewPager(pager)
    }

    val currentPagePosition: Int get() = pager.currentItem

    fun setCurrentPagePosition(position: Int) {
        pager.currentItem = position
    }

    fun setIndicatorEnabled(enabled: Boolean) {
        indicator.visibility = if (enabled) VISIBLE else GONE
    }

    fun setIndicatorAnimation(type: IndicatorAnimationType) {
        // Only stored and readable through indicatorAnimation. Nothing in this class draws the
        // dots differently for it.
        indicatorAnimation = type
    }

    /** Only the plain slide exists, so the choice changes nothing. */
    fun setSliderTransformAnimation(animation: SliderTransformAnimation) {}

    fun setSliderTransformAnimation(animation: SliderAnimations) {}

    /**
     * Takes effect from the next post, and a delay already pending keeps its old length.
     */
    fun setScrollTimeInSec(seconds: Int) {
        scrollTimeInSec = seconds
    }

    fun setCurrentPageListener(listener: SliderCallback) {
        pageListener = listener
    }

    fun startAutoCycle() {
        // Removing first keeps repeated calls from starting several loops, which would page faster
        // than the set interval.
        handler.removeCallbacks(nextPage)
        cycling = true
        handler.postDelayed(nextPage, scrollTimeInSec * 1000L)
    }

    fun startSliding() = startAutoCycle()

    fun stopAutoCycle() {
        cycling = false
        handler.removeCallbacks(nextPage)
    }

    /**
     * Stopping here drops the pending post, so the handler does not keep a detached view alive or
     * page it off screen.
     */
    override fun onDetachedFromWindow() {
        stopAutoCycle()
        super.onDetachedFromWindow()
    }
}

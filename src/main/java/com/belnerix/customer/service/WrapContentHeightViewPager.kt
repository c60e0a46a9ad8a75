/*
 * Lets a nested ViewPager and an enclosing scrollable parent share swipes. When a page is passed
 * to measureCurrentView, the pager also takes that page's height. measureCurrentView stores the
 * page and requests a layout, and onMeasure then sizes the pager to that page. setChildId names a
 * nested pager that onInterceptTouchEvent looks up. onTouchEvent lets the parent take a swipe only
 * when it runs past the first or last page.
 */
package com.belnerix.customer.service

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged",
    "RecyclerView", "Range", "Recycle", "ObsoleteSdkInt"
)
class WrapContentHeightViewPager : ViewPager {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // An id of zero or less means there is no nested pager, so no lookup is done.
        if (childId > 0) {
            val viewPager = findViewById<View?>(childId) as ViewPager?
            viewPager?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * A nested pager other than this one counts as scrollable only while it shows item 0. On that
     * item this pager leaves the drag to the child; on later items this pager may take it.
     */
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (v is ViewPager && v !== this)
            return v.currentItem == 0
        return super.canScroll(v, checkV, dx, x, y)
    }

    private fun getMeasureExactly(child: View, widthMeasureSpec: Int): Int {
        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val height = child.measuredHeight
        return MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    }

    /**
     * These latches stay set from the first move in the opposite direction on an edge page until
     * ACTION_UP.
     */
    private var slidingRight = false
    private var slidingLeft = false
    private var lastX = 0f
    private var mAnimStarted: Boolean = false
    private var mCurrentView: View? = null
    private var childId = 0

    fun setChildId(id: Int) {
        childId = id
    }

    /**
     * Edge handling example on the first page: down at x=100. A move to 120 lets the parent
     * intercept. A move to 80 sets slidingRight and lastX=80, so the parent stays blocked for the
     * rest of the gesture. lastX changes only on latching, so until then moves are compared with
     * the down point.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                if (currentItem == 0) {
                    if (lastX <= ev.x && !slidingRight) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        slidingRight = true
                        lastX = ev.x
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else if (currentItem == adapter!!.count - 1) {
                    if (lastX >= ev.x && !slidingLeft) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        slidingLeft = true
                        lastX = ev.x
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                lastX = ev.x
                slidingLeft = false
                slidingRight = false
            }
        }
        // Returning true consumes every event, so this pager keeps receiving the rest of the
        // gesture.
        super.onTouchEvent(ev)
        return true
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mCurrentView == null) {
            return
        }

        // Measure the current page unconstrained, then fit the pager to its height
        mCurrentView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // Clamped at zero. A page measuring 480px gives an EXACTLY spec of 480, so the pager is
        // 480px tall.
        val height = Math.max(0, mCurrentView!!.measuredHeight)
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * Call this when the shown page changes. requestLayout triggers onMeasure with the new page.
     */
    fun measureCurrentView(currentView: View) {
        mCurrentView = currentView
        requestLayout()
    }
}

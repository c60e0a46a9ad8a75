package com.belnerix.customer.fragment

import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/**
 * activity must be non-null, or the constructor throws NullPointerException.
 */
class MapTouchOverlay(val fragment1: MapFragment, activity: FragmentActivity?) :
    FrameLayout(activity!!) {

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // press and release have no callback target, so they are not handled here
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_UP -> {}
        }
        // Every other action passes through to the map unchanged.
        return super.dispatchTouchEvent(event)
    }
}

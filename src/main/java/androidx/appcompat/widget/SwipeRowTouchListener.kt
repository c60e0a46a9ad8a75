package androidx.appcompat.widget

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.belnerix.customer.activity.home.SwipeButtonsCallback

/**
 * The touch listener SwipeRowTouchListener(target, kind) of a list.
 *
 * Kind 1, on a list with swipe buttons (target the SwipeButtonsCallback): a touch on the row
 * whose buttons are open goes to the gesture detector, which hit-tests the buttons; a touch
 * anywhere else closes that row. The list still gets every touch.
 */
class SwipeRowTouchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (kind != 1) return false
        val swipe = target as SwipeButtonsCallback
        val position = swipe.pendingPosition
        if (position < 0) return false
        val row = swipe.recyclerView.findViewHolderForAdapterPosition(position)?.itemView ?: return false
        val bounds = Rect()
        row.getGlobalVisibleRect(bounds)
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            if (event.rawY > bounds.top && event.rawY < bounds.bottom) {
                swipe.gestureDetector.onTouchEvent(event)
            } else {
                swipe.pendingRefreshQueue.add(position)
                swipe.pendingPosition = -1
                swipe.flushPendingRefreshes()
            }
        }
        return false
    }
}

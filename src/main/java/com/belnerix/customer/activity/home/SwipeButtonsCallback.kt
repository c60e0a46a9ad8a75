/*
 * Draws red Delete buttons behind a notification row while it is swiped left and remembers where
 * they were drawn, so a tap can hit them. The drawing override builds the buttons for an adapter
 * position once and caches them in buttonsByPosition. It then scales the swipe offset, paints each
 * button and stores its rectangle before passing the scaled offset to the superclass. onSwiped
 * makes the swiped row's buttons the current items and queues the previously open row for a
 * redraw, which flushPendingRefreshes then issues.
 */
package com.belnerix.customer.activity.home

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.View
import androidx.recyclerview.widget.G
import androidx.recyclerview.widget.RecyclerView

abstract class SwipeButtonsCallback(dragDirs: Int) : G(dragDirs) {

    lateinit var recyclerView: RecyclerView
    lateinit var items: List<SwipeItemState>
    lateinit var gestureDetector: GestureDetector
    @JvmField var pendingPosition = 0
    @JvmField var swipeThreshold = 0f
    lateinit var buttonsByPosition: HashMap<Int, List<SwipeItemState>>
    lateinit var pendingRefreshQueue: UniqueIntList

    final override fun e(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val buttonsByPos = buttonsByPosition
        val pos = viewHolder.adapterPosition
        val itemView: View = viewHolder.itemView

        // A holder with no adapter position, such as -1, is recorded and not drawn at all, not
        // even by the superclass.
        if (pos < 0) {
            pendingPosition = pos
            return
        }

        var actualDX = dX
        // Buttons are drawn only for actionState 1 with a leftward offset; any other offset
        // reaches the superclass unchanged.
        if (actionState == 1 && dX < 0.0f) {
            val buttons: List<SwipeItemState>
            if (!buttonsByPos.containsKey(pos)) {
                val newItems = ArrayList<SwipeItemState>()
                // The cast ties this base to NotificationSwipeCallback: any other subclass throws
                // here the first time a position needs buttons.
                val callback = this as NotificationSwipeCallback
                val buttonColor = Color.parseColor("#FF3C30")
                val action = androidx.media3.exoplayer.analytics.o(callback.items2, viewHolder, callback.activity, 1)
                val deleteButton = SwipeItemState()
                deleteButton.position = buttonColor
                deleteButton.playerListener = action
                newItems.add(deleteButton)
                buttonsByPos[pos] = newItems
                buttons = newItems
            } else {
                buttons = buttonsByPos[pos]!!
            }
            // The offset is rescaled to 200 px per button relative to the row width. One button
            // with dX -540 on a 1080 px row gives -100, so the button is 100 px wide.
            actualDX = buttons.size * dX * 200.0f / itemView.width
            var right = itemView.right.toFloat()
            val buttonWidth = -1.0f * actualDX / buttons.size
            for (button in buttons) {
                val left = right - buttonWidth
                val rect = RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat())
                val paint = Paint()
                paint.color = button.position
                canvas.drawRect(rect, paint)
                paint.color = Color.WHITE
                paint.textSize = 32.0f
                val textBounds = Rect()
                val cH = rect.height()
                val cW = rect.width()
                paint.textAlign = Paint.Align.LEFT
                paint.getTextBounds("Delete", 0, "Delete".length, textBounds)
                // These offsets centre the text: half the spare width minus the bounds' left edge,
                // and a baseline half the text height below the middle minus the bounds' bottom.
                val offsetX = cW / 2.0f - textBounds.width() / 2.0f - textBounds.left
                val offsetY = textBounds.height() / 2.0f + cH / 2.0f - textBounds.bottom
                canvas.drawText(
                    "Delete",
                    rect.left + offsetX,
                    rect.top + offsetY,
                    paint,
                )
                // GestureListener tests taps against this stored rectangle.
                button.bounds = rect
                right = left
            }
        }

        super.e(
            canvas,
            recyclerView,
            viewHolder,
            actualDX,
            dY,
            actionState,
            isCurrentlyActive,
        )
    }

    /** A swiped row keeps its buttons open for a tap; the row open before closes again. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        // The previously open row is queued for a redraw unless it is the same row.
        if (pendingPosition != pos) pendingRefreshQueue.add(pendingPosition)
        pendingPosition = pos
        // With no cached buttons for the position, taps match nothing.
        items = buttonsByPosition[pos] ?: emptyList()
        flushPendingRefreshes()
    }

    @Synchronized
    fun flushPendingRefreshes() {
        while (!pendingRefreshQueue.isEmpty()) {
            val pos = pendingRefreshQueue.poll() as Int
            // Negative positions, such as one stored when a holder had no adapter position, are
            // dropped without a redraw.
            if (pos > -1) {
                recyclerView.adapter!!.notifyItemChanged(pos)
            }
        }
    }

}

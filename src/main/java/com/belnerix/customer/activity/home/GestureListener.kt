/*
 * Routes GestureDetector callbacks to one of three targets, chosen by type and cast from target
 * only when a gesture arrives. Type 1 presses a floating action button's ripple on down and
 * releases it on tap-up, both centred on the button. Type 2 pans a crop image view on scroll and
 * starts a zoom toward its double-tap scale. Type 0 matches a confirmed tap against a
 * NotificationSwipeCallback's drawn buttons and deletes the notification under the hit button from
 * the database.
 */
package com.belnerix.customer.activity.home

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.database.NotificationModel
import com.github.clans.fab.FloatingActionButton
import com.yalantis.ucrop.view.GestureCropImageView

/** The button's ripple: the fill layer of the background it draws. */
private val FloatingActionButton.J: RippleDrawable
    get() = (background as LayerDrawable).let { layers ->
        (0 until layers.numberOfLayers).map { layers.getDrawable(it) }.first { it is RippleDrawable } as RippleDrawable
    }

/**
 * Each type reacts only in its own overrides; type 0, for example, gets the default result on down
 * or scroll. A target that doesn't match its type fails at the cast.
 */
class GestureListener(
    val target: Any,
    val type: Int,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean =
        when (type) {
            1 -> {
                val fab = target as FloatingActionButton
                if (fab.getTag(R.id.fab_label) != null) throw ClassCastException()
                val ripple: RippleDrawable = fab.J
                // Keeping state_enabled but dropping state_pressed releases the press that onDown
                // set.
                ripple.setState(intArrayOf(android.R.attr.state_enabled))
                // The measured sizes are halved as integers, so a 101 by 60 button ripples from
                // 50, 30 wherever the finger landed.
                ripple.setHotspot(
                    (fab.measuredWidth / 2).toFloat(),
                    (fab.measuredHeight / 2).toFloat(),
                )
                ripple.setVisible(true, true)
                super.onSingleTapUp(e)
            }

            else -> super.onSingleTapUp(e)
        }

    override fun onDown(e: MotionEvent): Boolean =
        when (type) {
            1 -> {
                val fab = target as FloatingActionButton
                if (fab.getTag(R.id.fab_label) != null) throw ClassCastException()
                val ripple: RippleDrawable = fab.J
                ripple.setState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed))
                ripple.setHotspot((fab.measuredWidth / 2).toFloat(), (fab.measuredHeight / 2).toFloat())
                ripple.setVisible(true, true)
                super.onDown(e)
            }

            else -> super.onDown(e)
        }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean =
        when (type) {
            2 -> {
                val view = target as GestureCropImageView
                // GestureDetector reports the previous position minus the current one, so a drag
                // 10 px to the right arrives as -10 and is passed on as 10; returning true
                // consumes the scroll.
                view.d(-distanceX, -distanceY)
                true
            }

            else -> super.onScroll(e1, e2, distanceX, distanceY)
        }

    override fun onDoubleTap(e: MotionEvent): Boolean =
        when (type) {
            2 -> {
                val view = target as GestureCropImageView
                val targetScale = view.doubleTapTargetScale
                val x = e.x
                val y = e.y
                // With doubleTapTargetScale 4 and maxScale 3, the zoom aims at 3.
                val cappedScale = if (targetScale > view.maxScale) {
                    view.maxScale
                } else {
                    targetScale
                }
                val currentScale = view.currentScale
                // The third argument is the change still needed, not the target: a current scale
                // of 1.5 and a capped scale of 3 pass 1.5, along with the tap point.
                val runnable = com.yalantis.ucrop.view.b(
                    view,
                    currentScale,
                    cappedScale - currentScale,
                    x,
                    y,
                )
                view.R = runnable
                view.post(runnable)
                super.onDoubleTap(e)
            }

            else -> super.onDoubleTap(e)
        }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
        when (type) {
            0 -> {
                val swipeCallback = target as NotificationSwipeCallback
                // A button with no bounds yet, or one not under the tap, is skipped, and the break
                // below stops at the first hit.
                for (button in swipeCallback.items) {
                    val x = e.x
                    val y = e.y
                    val area: RectF? = button.bounds
                    if (area == null || !area.contains(x, y)) {
                        continue
                    }
                    val listener = button.playerListener
                    // The hit button's playerListener carries the row list, the swiped holder and
                    // the activity; the holder's position picks the notification under the button.
                    val items = listener.b_2 as ArrayList<*>
                    val viewHolder = listener.c_2 as RecyclerView.ViewHolder
                    val activity = listener.d as NotificationActivity
                    val pos = viewHolder.position
                    val obj = items[pos] as NotificationModel

                    // Rows are matched on date and time only, so every stored notification sharing
                    // both values is deleted together.
                    if (activity.dbHelper!!.countByTimeAndDate(obj) != 0) {
                        val db: SQLiteOpenHelper = activity.dbHelper!!
                        val date = obj.date!!
                        val time = obj.time!!
                        val timeStr = time.toString()
                        val database: SQLiteDatabase = db.writableDatabase
                        // Only a delete that returns normally marks the transaction successful. A
                        // failure is printed, endTransaction rolls back, and the database is
                        // closed either way.
                        database.beginTransaction()
                        try {
                            database.delete("Notification", "date= ? AND time= ?", arrayOf(date, timeStr))
                            database.setTransactionSuccessful()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            database.endTransaction()
                            database.close()
                        }
                        activity.refreshList()
                        val adapter = activity.adapter
                        adapter?.notifyDataSetChanged()
                    }
                    break
                }
                // Type 0 reports the tap as handled even when no button was hit.
                true
            }

            else -> super.onSingleTapConfirmed(e)
        }
}

package com.belnerix.customer.service

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of segments of which one is chosen, as the address type (Home, Work, Others) on the
 * add-address screen. A segment exists once its text is set; a tap or setSelectedIndex chooses
 * it and tells the listener, which hears a reselect when the chosen segment is chosen again.
 */
class SegmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnSegmentItemSelectedListener {
        fun onSegmentItemSelected(position: Int)
        fun onSegmentItemReselected(position: Int)
    }

    private val segments = ArrayList<TextView>()
    private var listener: OnSegmentItemSelectedListener? = null
    var selectedIndex = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setOnSegmentItemSelectedListener(listener: OnSegmentItemSelectedListener?) {
        this.listener = listener
    }

    fun setText(position: Int, text: CharSequence) {
        while (segments.size <= position) {
            val segment = TextView(context)
            val index = segments.size
            segment.gravity = Gravity.CENTER
            segment.setPadding(16, 24, 16, 24)
            segment.setOnClickListener { setSelectedIndex(index) }
            addView(segment, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            segments.add(segment)
        }
        segments[position].text = text
        paint()
    }

    fun setSelectedIndex(position: Int) {
        val again = position == selectedIndex
        selectedIndex = position
        paint()
        if (again) listener?.onSegmentItemReselected(position) else listener?.onSegmentItemSelected(position)
    }

    private fun paint() {
        for ((i, segment) in segments.withIndex()) {
            segment.isSelected = i == selectedIndex
            segment.setBackgroundColor(if (i == selectedIndex) Color.parseColor("#1565C0") else Color.parseColor("#E3F2FD"))
            segment.setTextColor(if (i == selectedIndex) Color.WHITE else Color.parseColor("#0D47A1"))
        }
    }
}

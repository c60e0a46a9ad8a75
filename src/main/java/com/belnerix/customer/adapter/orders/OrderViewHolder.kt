/*
 * Holds one booking card. Its lateinit binding is set by the adapter right after construction and
 * must be set before any read. The companion adds a Toast extension that inflates custom_toast,
 * writes the message into its text view, and places the toast at the bottom with a 250-pixel y
 * offset.
 */
package com.belnerix.customer.adapter.orders

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.databinding.BookingCardBase

class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: BookingCardBase

    companion object {

        fun Toast.showCustomToast(message: String, activity: Activity) {
            val layout: View = activity.layoutInflater.inflate(
                R.layout.custom_toast,
                activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )

            val text: AppCompatTextView = layout.findViewById(R.id.text)
            text.text = message

            this.apply {
                setGravity(Gravity.BOTTOM, 0, 250)
            }

            c.i(
                this,
                Toast.LENGTH_SHORT, layout
            )
        }


    }
}

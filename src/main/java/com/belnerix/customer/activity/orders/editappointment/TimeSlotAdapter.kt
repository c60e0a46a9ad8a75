/*
 * Displays time slots on the edit-appointment screen. Each row is bound from a TimeSlot, showing
 * startTime in the value view and endTime in the title view, with a ClickHandler on the card built
 * from the slot, the adapter's details and the preferences. Items are held untyped and cast to
 * TimeSlot only when bound, so every element must be a TimeSlot.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.databinding.PriceCardBase
import com.belnerix.customer.model.timeslot.TimeSlot
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList

class TimeSlotAdapter(
    val details: EditAppointmentDetails,
    private val context: Context,
    private val items: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned on every bind rather than at construction, so reading it before the first row is
     * bound throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // inflates the item_time_slot layout into the parent
        val b = c.e(viewGroup, "parent", R.layout.item_time_slot, viewGroup, "inflate(...)") as PriceCardBase

        // The holder keeps this adapter, and the bind step reads details back through it.
        return TimeSlotViewHolder(this, b)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val h = holder as TimeSlotViewHolder
        // A new AppPreferences for context is created for each bound row and replaces the previous
        // one.
        appPreferences = AppPreferences(context)

        val m = items.get(position) as TimeSlot
        val p = appPreferences
        holder.binding.apply {
            if (m.startTime != null && m.startTime != null) {
                // A null startTime or endTime clears that view's text, so a recycled row does
                // not keep the previous slot's value.
                value.text = m.startTime
            } else {
                value.text = ""
            }
            if (m.endTime != null && m.endTime != null) {
                title.text = m.endTime
            } else {
                title.text = ""
            }

            // on click item
            card.setOnClickListener(ClickHandler(m, h.adapter.details, p, 20))
        }
    }
}

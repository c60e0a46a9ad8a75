/*
 * Lists time slots for checkout, casting each entry of timeSlots to TimeSlot and filling a card
 * with its start and end times. Each card's click listener is built from the slot, the activity,
 * this adapter and the AppPreferences created during that bind.
 */
package com.belnerix.customer.activity.checkout

import android.content.Context
import android.view.ViewGroup

import androidx.media3.ui.s
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.databinding.PriceCardBase
import com.belnerix.customer.model.timeslot.TimeSlot
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList

class TimeSlotAdapter(private val activity: CheckoutActivity,val context: Context,val timeSlots: ArrayList<*>,val timeSlotInput: TextInputEditText) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private lateinit var appPreferences: AppPreferences
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_time_slot, parent, "inflate(...)") as PriceCardBase
        return TimeSlotViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val myViewHolder = holder as TimeSlotViewHolder
        // A new AppPreferences is created on each bind and handed to the click listener below.
        appPreferences = AppPreferences(context)
        val data = timeSlots[i] as TimeSlot
        val binding = myViewHolder.binding
        // value shows the start time and title shows the end time. A null time is shown empty.
        if (data.startTime != null){
            binding.value.setText(data.startTime)        } else {
            binding.value.setText("")
        }
        if (data.endTime != null){
            binding.title.setText(data.endTime)
        } else {
            binding.title.setText("")
        }
        val adapter = myViewHolder.adapter
        // The listener is rebuilt on every bind, so a recycled card always acts on the slot it
        // currently shows.
        binding.card.setOnClickListener(s(data, adapter.activity, adapter, appPreferences, 6))    }

    override fun getItemCount(): Int {
        return timeSlots.size
    }
}

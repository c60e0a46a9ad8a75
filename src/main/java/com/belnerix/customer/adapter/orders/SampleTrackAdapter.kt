/*
 * Shows a list of sample tracking steps in a RecyclerView, one row per SampleTrack, using
 * item_status_track_order rows inflated through data binding. Each row shows the step name in
 * upper case, shows its date only when one is present, and shows a tick or an empty circle
 * depending on status. Rows whose status is true also write their date into the statusDate view,
 * which the caller passes in and which sits outside the list.
 */
package com.belnerix.customer.adapter.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.BookingStatusBase
import com.belnerix.customer.model.order.appointment.track.SampleTrack
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

class SampleTrackAdapter(
    private val cont: Context,
    private val mData: ArrayList<SampleTrack>,
    private val  statusDate: AppCompatTextView) :
    RecyclerView.Adapter<OrderBindingViewHolder>() {

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderBindingViewHolder {
        val binding = DataBindingUtil.inflate<BookingStatusBase>(
            LayoutInflater.from(parent.context),
            R.layout.item_status_track_order,
            parent,
            false
        )
        return OrderBindingViewHolder(binding.root).apply {
            this.binding = binding
        }
    }
    /**
     * statusDate is shared by all rows, so it ends up holding the date of whichever completed row
     * was bound last. A completed row with no date sets it to an empty string.
     */
    override fun onBindViewHolder(holder: OrderBindingViewHolder, position: Int) {
        AppPreferences(cont)
        val track = mData[position]
        val binding = holder.binding
        with(binding) {
            if (!track.name.isNullOrEmpty()) {
                // Upper-casing follows the device's default locale.
                statusName.text = track.name.toString().uppercase(Locale.getDefault())
            }
            if (!track.date.isNullOrEmpty()) {
                date.text = track.date.toString()
                statusLayout.visibility = View.VISIBLE
            } else {
                statusLayout.visibility = View.GONE
            }
            if (track.status == true) {
                bookingIcon.setImageResource(R.drawable.blue_tic)
                statusDate.text = track.date?.toString().orEmpty()
            } else {
                bookingIcon.setImageResource(R.drawable.blank_circle)
            }
        }
    }
}

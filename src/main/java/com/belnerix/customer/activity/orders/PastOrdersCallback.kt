/*
 * Handles the reply to the appointment-list request for the past-orders screen and sets the
 * screen's views to match. On success it keeps only delivered or cancelled appointments and shows
 * them in a vertical RecyclerView through OrderListAdapter. An empty reply, a reply that the
 * filter empties, a network failure or a non-5xx error response shows the helper text instead,
 * while a 5xx response shows the action text. Every path hides the subtitle text. All views come
 * from the binding of the activity passed in, so that activity must already have its binding set
 * up.
 */
package com.belnerix.customer.activity.orders

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.adapter.orders.OrderListAdapter
import com.belnerix.customer.model.order.appointment.list.AppointmentList
import com.belnerix.customer.model.order.appointment.list.AppointmentListOutput

import java.util.ArrayList
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit calls onFailure when no HTTP reply arrived and onResponse for any reply, error codes
 * included, so both methods must leave the views in a final state.
 */
class PastOrdersCallback(val activity: PastOrdersActivity):Callback<AppointmentListOutput> {
    /**
     * A transport failure looks the same as an empty history: list hidden, helper text shown, and
     * actionText left as it was.
     */
    override fun onFailure(call: Call<AppointmentListOutput>, t: Throwable) {
        val binding = activity.activityPastOrdersBinding
        binding.subtitleText.visibility = View.GONE
        binding.inputField.visibility = View.GONE
        binding.helperText.visibility = View.VISIBLE
    }

    override fun onResponse(call: Call<AppointmentListOutput>, response: Response<AppointmentListOutput>) {
        // A null or empty result skips the next call, which takes appPreferences and the
        // "USERTOKEN" key.
        val authorization = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (authorization != null && authorization != "") {
            ch.qos.logback.core.subst.c.l(activity.appPreferences, authorization, "USERTOKEN")
        }
        val binding = activity.activityPastOrdersBinding

        // isSuccessful is true only for 2xx codes, and the error branch never reads the body.
        if (response.isSuccessful) {
            if (response.body()!!.appointmentList != null && response.body()!!.appointmentList!!
                    .isNotEmpty()
            ) {
                binding.subtitleText.visibility = View.GONE
                val appointments = ArrayList<AppointmentList>()
                val appointmentList = response.body()!!.appointmentList
                for (i in appointmentList!!.indices) {

                    // Keeps only delivered items (isDelivered == 1) or items whose booking
                    // status contains "cancelled" in any case. Locale.ROOT keeps the lowercasing
                    // the same on every device locale. An undelivered item with no status
                    // is skipped.
                    if(appointmentList[i]!!.isDelivered == 1) {
                        appointments.add(appointmentList[i]!!)
                    }else if(appointmentList[i]!!.bookingStatus?.lowercase(Locale.ROOT)?.contains("cancelled") == true) {
                        appointments.add(appointmentList[i]!!)
                    }
                }
                // Example: three items with isDelivered 0, 1 and 0, the last with status
                // "Cancelled", give two rows. If the filter drops every item, the helper text is
                // shown just as for an empty reply.
                if (!appointments.isEmpty()) {
                    binding.inputField.visibility = View.VISIBLE
                    binding.helperText.visibility = View.GONE
                    binding.inputField.visibility = View.VISIBLE
                    (binding.inputField as RecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
                    // The adapter gets the filtered copy, not the raw reply list, along with the
                    // "pastOrders" tag.
                    val appointmentAdapter = OrderListAdapter(
                        activity,
                        appointments,
                        "pastOrders"
                    )
                    (binding.inputField as RecyclerView).adapter = appointmentAdapter
                    (binding.inputField as RecyclerView).isNestedScrollingEnabled = false
                } else {
                    //no appointments
                    binding.subtitleText.visibility = View.GONE
                    binding.inputField.visibility = View.GONE
                    binding.helperText.visibility = View.VISIBLE
                }
            } else {
                //no appointments
                binding.subtitleText.visibility = View.GONE
                binding.inputField.visibility = View.GONE
                binding.helperText.visibility = View.VISIBLE
            }
        } else {
            binding.subtitleText.visibility = View.GONE
            binding.inputField.visibility = View.GONE
            // Example: 503 shows the action text and hides the helper, while 404 or 401 shows the
            // helper and hides the action text.
            if (response.code() >= 500 && response.code() < 600) { //500+
                binding.actionText.visibility = View.VISIBLE
                binding.helperText.visibility = View.GONE
            } else { //other errors
                binding.actionText.visibility = View.GONE
                binding.helperText.visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Handles clicks on an order row by sending either an invoice download or a repeat appointment
 * request for one appointment. onClick chooses the request from actionType. Both requests build an
 * InvoiceInput from the appointment id and the city id stored under CITYID. They then enqueue the
 * call on the API service with the token stored under USERTOKEN, passing the preferences, holder
 * and context along.
 */
package com.belnerix.customer.adapter.orders

import android.content.Context
import android.view.View
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.download.InvoiceInput
import com.belnerix.customer.model.order.appointment.list.AppointmentList
import com.belnerix.customer.service.AppPreferences
import com.facebook.internal.d
import com.google.common.reflect.y

class AppointmentActionListener(
    val holder: OrderViewHolder,
    val context: Context,
    val appointment: AppointmentList,
    val appPreferences: AppPreferences,
    val actionType: Int // 0 => Download Invoice, 1 => Repeat Order
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0 means invoice; any other value, not just 1, repeats the order.
        when (actionType) {
            0 -> {
                getInvoice(
                    appointment.appointmentId,
                    holder,
                    context, appPreferences
                )
            }

            else -> {
                repeatOrder(
                    appointment.appointmentId,
                    holder,
                    context, appPreferences
                )
            }
        }
    }

    fun getInvoice(
        id: Int?,
        holder: OrderViewHolder,
        cont: Context,
        appPreferences: AppPreferences
    ) {
        val data = InvoiceInput()
        // A null appointment id throws here, before any request is made.
        data.appointmentId = id!!
        data.city_id = appPreferences.getInt(
            "CITYID"
        )
        // Only exceptions thrown while the call is built and enqueued are caught; the response
        // arrives later.
        try {
            ApiUtils.getApiService()
                .downloadInvoice(
                    appPreferences.getStr(
                        "USERTOKEN"
                    )
                        .toString(), data
                )
                .enqueue(
                    d(
                        appPreferences, holder, cont, 26
                    )
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the same InvoiceInput as getInvoice; only the endpoint differs.
     */
    private fun repeatOrder(
        id: Int?,
        holder: OrderViewHolder,
        cont: Context,
        appPreferences: AppPreferences
    ) {
        val data = InvoiceInput()
        data.appointmentId = id!!
        data.city_id = appPreferences.getInt(
            "CITYID"
        )
        try {
            ApiUtils.getApiService()
                .repeatAppointment(
                    appPreferences.getStr(
                        "USERTOKEN"
                    )
                        .toString(), data
                )
                .enqueue(
                    y(
                        appPreferences, holder, cont, 26
                    )
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

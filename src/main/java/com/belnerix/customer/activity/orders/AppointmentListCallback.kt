/*
 * Handles the result of the appointment list request for the active orders screen and decides
 * which of the loading indicator, scroll view with list, empty placeholder and server error layout
 * are visible. Before the status is checked, a non-empty string obtained through c.g is passed to
 * c.l with appPreferences and "USERTOKEN". Successful bodies are filtered to undelivered,
 * non-cancelled appointments and handed to an OrderListAdapter, and an empty result shows the
 * placeholder. HTTP 5xx codes show the server error layout, other failures show the placeholder,
 * and the loading indicator is hidden on every path.
 */
package com.belnerix.customer.activity.orders

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.belnerix.customer.adapter.orders.OrderListAdapter
import com.belnerix.customer.model.order.appointment.list.AppointmentList
import com.belnerix.customer.model.order.appointment.list.AppointmentListOutput

import java.util.ArrayList
import java.util.Locale

import kotlin.text.contains

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppointmentListCallback(@JvmField val activity: ActiveOrdersActivity) : Callback<AppointmentListOutput> {
    /**
     * Network or conversion failure: the screen falls back to the placeholder, and
     * serverErrorLayout is left as it was.
     */
    override fun onFailure(call: Call<AppointmentListOutput>, t: Throwable) {
        (activity.activityCurrentOrdersBinding.loadingIndicator as LinearLayout).visibility = View.GONE
        (activity.activityCurrentOrdersBinding.scrollView as NestedScrollView).visibility = View.GONE
        activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.GONE
        (activity.activityCurrentOrdersBinding.placeHolder as RelativeLayout).visibility = View.VISIBLE
    }

    override fun onResponse(call: Call<AppointmentListOutput>, responseData: Response<AppointmentListOutput>) {
        var currentOrdersArrayList: ArrayList<AppointmentList>
        // This runs before isSuccessful is checked, so the lookup and the c.l call happen for
        // error responses too; a null or empty result is skipped.
        val userToken: String? = ch.qos.logback.core.subst.c.g(call, "call", responseData, "response", "authorization")
        if (userToken != null && userToken != "") {
            ch.qos.logback.core.subst.c.l(activity.appPreferences, userToken, "USERTOKEN")
        }
        if (responseData.isSuccessful) {
            // body()!! throws if a successful response has no body; a null or empty
            // appointmentList shows the placeholder.
            if (responseData.body()!!.appointmentList != null && !responseData.body()!!.appointmentList!!.isEmpty()) {
                val appointmentList = responseData.body()!!.appointmentList!!
                (activity.activityCurrentOrdersBinding.loadingIndicator as LinearLayout).visibility = View.GONE
                currentOrdersArrayList = ArrayList()

                // Keep only undelivered orders that are not cancelled
                for (i in appointmentList.indices) {
                    // Example: isDelivered 0 with bookingStatus "Cancelled by user" is dropped
                    // because the lowercased text contains "cancelled"; isDelivered 1 or null is
                    // dropped; isDelivered 0 with a null bookingStatus is kept, since the null
                    // contains result is not true.
                    if (appointmentList[i]?.isDelivered != null && appointmentList[i]?.isDelivered == 0 && appointmentList[i]?.bookingStatus?.lowercase(Locale.ROOT)?.contains("cancelled") != true) {
                        if (appointmentList[i] != null) {
                            currentOrdersArrayList.add(appointmentList[i]!!)
                        }
                    }
                }
                // At least one active order survived the filter, so the list is shown inside the
                // scroll view.
                if (!currentOrdersArrayList.isEmpty()) {
                    (activity.activityCurrentOrdersBinding.scrollView as NestedScrollView).visibility = View.VISIBLE
                    activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.VISIBLE
                    (activity.activityCurrentOrdersBinding.placeHolder as RelativeLayout).visibility = View.GONE
                    activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.VISIBLE
                    activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.adapter = OrderListAdapter(activity, currentOrdersArrayList, "activeOrders")
                    // Nested scrolling is off so the enclosing NestedScrollView does the scrolling
                    // for the list.
                    activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.isNestedScrollingEnabled = false
                } else {
                    (activity.activityCurrentOrdersBinding.loadingIndicator as LinearLayout).visibility = View.GONE
                    (activity.activityCurrentOrdersBinding.scrollView as NestedScrollView).visibility = View.GONE
                    activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.GONE
                    (activity.activityCurrentOrdersBinding.placeHolder as RelativeLayout).visibility = View.VISIBLE
                }
            } else {
                (activity.activityCurrentOrdersBinding.loadingIndicator as LinearLayout).visibility = View.GONE
                (activity.activityCurrentOrdersBinding.scrollView as NestedScrollView).visibility = View.GONE
                activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.GONE
                (activity.activityCurrentOrdersBinding.placeHolder as RelativeLayout).visibility = View.VISIBLE
            }
        } else {
            // Example: 503 shows serverErrorLayout and hides the placeholder; 404 or 401 hides
            // serverErrorLayout and shows the placeholder.
            if (responseData.code() >= 500 && responseData.code() < 600) {
                (activity.activityCurrentOrdersBinding.serverErrorLayout as RelativeLayout).visibility = View.VISIBLE
                (activity.activityCurrentOrdersBinding.placeHolder as RelativeLayout).visibility = View.GONE
            } else {
                (activity.activityCurrentOrdersBinding.serverErrorLayout as RelativeLayout).visibility = View.GONE
                (activity.activityCurrentOrdersBinding.placeHolder as RelativeLayout).visibility = View.VISIBLE
            }
            (activity.activityCurrentOrdersBinding.loadingIndicator as LinearLayout).visibility = View.GONE
            (activity.activityCurrentOrdersBinding.scrollView as NestedScrollView).visibility = View.GONE
            activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.GONE
        }
    }
}

/*
 * Handles the reply to a Retrofit call for report content on the booking details screen and shows
 * or hides the given recycler view to match. A failure, an unsuccessful status, or a null or empty
 * list hides the view. Otherwise the view is shown and gets a vertical layout, a new
 * ReportContentAdapter, and a default item animator. The adapter is stored as the activity's
 * reportAdapter, so each such reply replaces the one held there.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.reportfraud.ReportContent
import com.belnerix.customer.model.reportfraud.ReportContentOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportContentCallback (val activity: BookingDetailsActivity, val recyclerView: RecyclerView) :
    Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        recyclerView.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Persist a refreshed token sent back in the authorization header
        val token = c.g(call, "call", response,
            "response", "authorization")
        // A null or empty header value leaves the stored token as it was.
        if(token != null && token != "")
            c.l(activity.appPreferences, token, "USERTOKEN")

        if (response.isSuccessful) {
            // The body is cast to ReportContentOutput. A null list and an empty list both mean
            // there is nothing to show.
            if((response.body() as ReportContentOutput).reportContent != null && !(response.body() as ReportContentOutput).reportContent!!.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                val reportContentArrayList: ArrayList<ReportContent> = (response.body() as ReportContentOutput).reportContent as ArrayList<ReportContent>

                recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                // The activity is passed twice and the recycler view once more, so the adapter can
                // reach both.
                activity.reportAdapter = ReportContentAdapter(
                    activity, activity,
                    reportContentArrayList, recyclerView
                )
                recyclerView.adapter = activity.reportAdapter
                // With nested scrolling off, the list moves with its scrolling parent instead of
                // scrolling by itself. Fixed size tells RecyclerView that changes to the items do
                // not change the view's own size.
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.setHasFixedSize(true)
                recyclerView.itemAnimator = DefaultItemAnimator()
                activity.reportAdapter?.notifyDataSetChanged()
            }
            else
                recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
        }
    }
}

/*
 * Handles the reply to a Retrofit call for a frequent list shown on LabTestViewallActivity. A
 * non-empty value returned by c.g is passed to c.l with the activity's preferences and the
 * USERTOKEN key. The code then keeps the list entries whose status is null or "1" and shows them
 * in a horizontally paging RecyclerView, with a CircleIndicator2 following the current page.
 * Failed calls, unsuccessful replies and empty results hide loadingView instead.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.frequent.FrequentListOutput
import me.relex.circleindicator.CircleIndicator2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FrequentListCallback2(
    val activity: LabTestViewallActivity,
    val loadingView: LinearLayout,
    val recyclerView: RecyclerView,
    val indicator: CircleIndicator2,
) : Callback<FrequentListOutput> {
    override fun onResponse(
        call: Call<FrequentListOutput>,
        response: Response<FrequentListOutput>,
    ) {

        val key = "authorization"

        val responseHeader = c.g(call, "call", response, "response", key)

        // Both checks must pass before c.l is called, so a null result or an empty string leaves
        // the USERTOKEN call out entirely.
        if (responseHeader != null) {
            if (responseHeader != "") {
                c.l(activity.preferences, responseHeader, "USERTOKEN")
            }
        }

        if (response.isSuccessful) {
            loadingView.visibility = View.VISIBLE

            if (response.body()!!.frequentListDetails != null && response.body()!!.frequentListDetails!!.isNotEmpty()) {
                val lists = response.body()!!.frequentListDetails
                val list = ArrayList<FrequentListDetails>()
                if (lists != null && lists.isNotEmpty()) {
                    // Entries without a status are always kept, and entries with a status are kept
                    // only when it equals "1"; statuses "1", "0" and null give two entries and
                    // therefore two indicator dots.
                    for (i in lists) {
                        if (i.status != null) {
                            if (i.status == "1") {
                                list.add(i)
                            }
                        } else {
                            list.add(i)
                        }
                    }
                }
                if (list.isNotEmpty()) {

                    loadingView.visibility = View.VISIBLE

                    val layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.layoutManager = layoutManager
                    activity.adapter = LabTestAdapter(activity, activity, ArrayList<Any>(list))
                    recyclerView.adapter = activity.adapter
                    recyclerView.isNestedScrollingEnabled = false

                    indicator.createIndicators(list.size, 0)

                    // A SnapHelper throws IllegalStateException when the RecyclerView already has
                    // an OnFlingListener, so clearing it here lets a repeated response attach a
                    // fresh PagerSnapHelper to the same RecyclerView.
                    recyclerView.onFlingListener = null

                    val snapHelper = PagerSnapHelper()
                    snapHelper.attachToRecyclerView(recyclerView)

                    indicator.attachToRecyclerView(recyclerView, snapHelper)
                    val adapter = activity.adapter
                    // The indicator's observer is registered on the new adapter so that its dot
                    // count follows later changes to the adapter's items.
                    adapter!!.registerAdapterDataObserver(indicator.getAdapterDataObserver())

                } else {
                    loadingView.visibility = View.GONE
                }

            } else {
                loadingView.visibility = View.GONE
            }

        } else {
            loadingView.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<FrequentListOutput>, t: Throwable) {
        loadingView.visibility = View.GONE
    }
}

/*
 * Handles the answer to a frequent lab test list request by filling a horizontal, page-snapping
 * carousel with the tests whose status is "1" or missing. It hides the enclosing container on
 * failure or when nothing is left to show. The adapter is stored on the activity, and the circle
 * indicator is sized from the filtered count and kept in step through the adapter's data observer.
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

class FrequentListCallback3(
    val activity: FrequentLabTestViewallActivity,
    val container: LinearLayout,
    val recyclerView: RecyclerView,
    val indicator: CircleIndicator2,
) : Callback<FrequentListOutput> {

    /**
     * A failed request removes the whole section rather than leaving an empty container.
     */
    override fun onFailure(call: Call<FrequentListOutput>, t: Throwable) {
        container.visibility = View.GONE
    }

    override fun onResponse(call: Call<FrequentListOutput>, response: Response<FrequentListOutput>) {
        // Keep the token refreshed by the server's authorization header
        c.g(call, "call", response, "response", "authorization")?.let {
            if (it != "") {
                c.l(activity.preferences, it, "USERTOKEN")
            }
        }
        // Only a successful response whose list has at least one entry is shown; any other case
        // falls to the final else and hides the container.
        if (response.isSuccessful && response.body()!!.frequentListDetails != null
            && response.body()!!.frequentListDetails!!.isNotEmpty()
        ) {
            container.visibility = View.VISIBLE
            val listDetails = response.body()!!.frequentListDetails
            // Items without a status, or with status "1", are shown
            val filteredListDetails: MutableList<FrequentListDetails?> = ArrayList()
            if (listDetails != null && listDetails.isNotEmpty()) {
                for (details in listDetails) {
                    // Example: statuses ["1", null, "0"] keep the first two entries and drop the
                    // third.
                    if (details!!.status != null) {
                        if (details.status == "1") {
                            filteredListDetails.add(details)
                        }
                    } else {
                        filteredListDetails.add(details)
                    }
                }
            }
            // The list can still be empty after filtering, for example when every entry has status
            // "0", so the container is hidden again then.
            if (!filteredListDetails.isEmpty()) {
                container.visibility = View.VISIBLE
                recyclerView.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                activity.adapter =
                    FrequentLabTestAdapter(
                        activity,
                        activity, ArrayList(filteredListDetails)
                    )
                recyclerView.adapter = activity.adapter
                recyclerView.isNestedScrollingEnabled = false
                // One dot per filtered item, with the first dot selected.
                indicator.createIndicators(
                    filteredListDetails.size, 0
                )
                // Clearing the fling listener first matters because
                // SnapHelper.attachToRecyclerView throws IllegalStateException when one is already
                // set.
                recyclerView.onFlingListener = null
                val pagerSnapHelper = PagerSnapHelper()
                pagerSnapHelper.attachToRecyclerView(recyclerView)
                indicator.attachToRecyclerView(recyclerView, pagerSnapHelper)
                // The indicator's observer lets its dot count follow later changes to the
                // adapter's data.
                activity.adapter!!.registerAdapterDataObserver(indicator.adapterDataObserver)
            } else {
                container.visibility = View.GONE
            }
        } else {
            container.visibility = View.GONE
        }
    }
}

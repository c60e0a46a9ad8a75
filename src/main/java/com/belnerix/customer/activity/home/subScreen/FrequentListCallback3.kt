/*
 * Handles the frequently booked list reply for the search screen. It first passes any non-empty
 * value from c.g on to c.l with the "USERTOKEN" key. It then keeps only entries whose status is
 * "1" or missing and shows them as a horizontally paged carousel with one indicator dot per entry.
 * An empty filtered list, an unsuccessful reply or a failed request hides the container instead.
 */
package com.belnerix.customer.activity.home.subScreen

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
    private val activity: SearchScreenActivity, private val container: LinearLayout,
    private val recyclerView: RecyclerView, private val indicator: CircleIndicator2
) :
    Callback<FrequentListOutput> {
    override fun onResponse(call: Call<FrequentListOutput?>, response: Response<FrequentListOutput?>) {
        val newToken = c.g(call, "call", response, "response", "authorization")
        if (newToken != null && newToken != "") {
            c.l(activity.preferences, newToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // Shown here and hidden again below if no entry survives the filter.
            container.visibility = View.VISIBLE
            val listOutput = response.body()
            // A successful reply must carry a body, because body()!! throws on null.
            if (listOutput!!.frequentListDetails != null && listOutput.frequentListDetails!!.isNotEmpty()) {
                val frequentListDetails = listOutput.frequentListDetails
                val frequent: ArrayList<FrequentListDetails> =
                    ArrayList<FrequentListDetails>()
                if (frequentListDetails != null && frequentListDetails.isNotEmpty()) {
                    for (details in frequentListDetails) {
                        // For example, statuses "1", null and "0" keep the first two, which gives
                        // two pages and two dots.
                        if (details!!.status != null) {
                            if (details.status == "1") {
                                frequent.add(details)
                            }
                        } else {
                            frequent.add(details)
                        }
                    }
                }
                if (frequent.isNotEmpty()) {
                    container.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    // The adapter is kept on the activity as suggestedAdapter and receives a copy
                    // of the filtered list.
                    activity.suggestedAdapter = SuggestedTestAdapter2(activity, activity, ArrayList<Any>(frequent))
                    recyclerView.adapter = activity.suggestedAdapter
                    recyclerView.isNestedScrollingEnabled = false
                    val pages = frequent.size
                    indicator.createIndicators(pages, 0)
                    // Clearing the fling listener first is needed because
                    // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the
                    // view already has one, as it would after an earlier reply.
                    recyclerView.onFlingListener = null
                    val snapHelper = PagerSnapHelper()
                    snapHelper.attachToRecyclerView(recyclerView)
                    indicator.attachToRecyclerView(recyclerView, snapHelper)
                    // Registering the indicator's observer keeps the dot count in step with later
                    // changes to the adapter's data.
                    activity.suggestedAdapter!!.registerAdapterDataObserver(indicator.adapterDataObserver)
                } else {
                    container.visibility = View.GONE
                }
            } else {
                container.visibility = View.GONE
            }
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * A failed request hides the section in the same way an unsuccessful reply does.
     */
    override fun onFailure(call: Call<FrequentListOutput?>, t: Throwable) {
        container.visibility = View.GONE
    }
}

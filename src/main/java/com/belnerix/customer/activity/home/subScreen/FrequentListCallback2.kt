/*
 * Fills a horizontal, page-snapping carousel on FavouriteLabTestsScreenActivity from the
 * frequent-list response. The details are filtered to entries whose status is null or "1". They
 * are wrapped in a FavouriteLabTestsAdapter that is also stored as activity.loader and paired with
 * a CircleIndicator2 that follows the snapped page. The container stays visible only while at
 * least one entry remains. It is hidden on failure, an unsuccessful status, an empty list or an
 * empty filtered result.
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

class FrequentListCallback2(
    private val activity: FavouriteLabTestsScreenActivity,
    private val container: LinearLayout,
    private val recyclerView: RecyclerView,
    private val indicator: CircleIndicator2
) : Callback<FrequentListOutput> {

    override fun onFailure(call: Call<FrequentListOutput>, throwable: Throwable) {
        container.visibility =
            View.GONE
    }

    override fun onResponse(
        call: Call<FrequentListOutput>,
        response: Response<FrequentListOutput>,
    ) {
        // Only a non-null, non-empty c.g result is passed on to c.l with the preferences and the
        // USERTOKEN key.
        val userToken = c.g(call, "call", response, "response", "authorization")
        if (userToken != null && userToken != "") {
            c.l(activity.preferences, userToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            container.visibility =
                View.VISIBLE
            if (response.body()!!.frequentListDetails != null && response.body()!!.frequentListDetails!!.isNotEmpty()) {
                val frequentListDetails = response.body()!!.frequentListDetails
                val resVal = ArrayList<Any>()
                if (frequentListDetails != null && frequentListDetails.isNotEmpty())
                    // An entry with a null status or status "1" is kept and any other status is
                    // dropped; e.g. statuses "1", null, "0" leave two entries.
                    for (i in frequentListDetails.indices) {
                        if (frequentListDetails[i]!!.status != null) {
                            if (frequentListDetails[i]!!.status == "1") {
                                resVal.add(frequentListDetails[i]!!)
                            }
                        } else
                            resVal.add(frequentListDetails[i]!!)
                    }
                if (resVal.isNotEmpty()) {
                    container.visibility =
                        View.VISIBLE
                    val layoutManager1 =
                        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.layoutManager = layoutManager1
                    // The adapter is kept on activity.loader because the data observer below is
                    // registered on that same instance.
                    activity.loader = activity.let {
                        FavouriteLabTestsAdapter(
                            activity,
                            it,
                            resVal
                        )
                    }
                    recyclerView.adapter = activity.loader
                    recyclerView.isNestedScrollingEnabled =
                        false
                    // One dot per kept entry, with the first dot selected.
                    indicator.createIndicators(
                        resVal.size,
                        0
                    )
                    // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has
                    // a fling listener, so clearing it first lets this callback run again on the
                    // same RecyclerView.
                    recyclerView.onFlingListener = null
                    val snapHelper1 =
                        PagerSnapHelper()
                    snapHelper1.attachToRecyclerView(recyclerView)
                    indicator.attachToRecyclerView(
                        recyclerView,
                        snapHelper1
                    )
                    activity.loader!!.registerAdapterDataObserver(
                        indicator.getAdapterDataObserver()
                    )
                } else {
                    container.visibility =
                        View.GONE
                }
            } else {
                container.visibility =
                    View.GONE
            }
        } else {
            container.visibility =
                View.GONE
        }

    }
}

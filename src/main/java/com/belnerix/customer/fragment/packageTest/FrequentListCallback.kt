/*
 * Receives the frequent-test list response and, while the fragment is added and visible, shows the
 * entries as a horizontal paged carousel with dot indicators. Entries are filtered by status
 * before display, and the snap helper, indicator and adapter observer are all attached to the same
 * RecyclerView so the dots follow the page being shown. Failures, unsuccessful responses and empty
 * results hide the section instead, and the views are changed only while the fragment is added and
 * visible.
 */
package com.belnerix.customer.fragment.packageTest

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.frequent.FrequentListOutput
import me.relex.circleindicator.CircleIndicator2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FrequentListCallback(
    private val fragment: LabTestFragment,
    private val loadingView: LinearLayout,
    private val recyclerView: RecyclerView,
    private val indicator: CircleIndicator2
) : Callback<FrequentListOutput> {
    override fun onFailure(call: Call<FrequentListOutput>, t: Throwable) {
        // The callback may arrive after the fragment is removed or hidden, so views are touched
        // only while it is both added and visible.
        if (fragment.isAdded && fragment.isVisible) {
            loadingView.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<FrequentListOutput>, response: Response<FrequentListOutput>) {
        // Only a non-null, non-empty result from the first call leads to the second, which also
        // receives the fragment's preferences and the key "USERTOKEN".
        val token = c.g(call, "call", response, "response", "authorization")
        if (token != null && token != "") c.l(fragment.appPreferences, token, "USERTOKEN")
        if (response.isSuccessful) {
            if (fragment.isAdded && fragment.isVisible) {
                loadingView.visibility = View.VISIBLE
                // body() is force-unwrapped, so a successful response with no body throws here.
                if (response.body()!!.frequentListDetails != null && response.body()!!.frequentListDetails!!.isNotEmpty()) {
                    val suggestedDetailsList: List<FrequentListDetails>? =
                        response.body()!!.frequentListDetails
                    val activeFrequentList: MutableList<FrequentListDetails> = ArrayList()
                    // Keep items without a status and items whose status is "1"
                    if (suggestedDetailsList != null && suggestedDetailsList.isNotEmpty()) {
                        // Example: items with statuses null, "1" and "0" keep the first two, so
                        // the indicator later gets two dots.
                        for (item in suggestedDetailsList) {
                            if (item.status != null) {
                                if (item.status == "1") activeFrequentList.add(item)
                            } else {
                                activeFrequentList.add(item)
                            }
                        }
                    }
                    if (activeFrequentList.isNotEmpty()) {
                        loadingView.visibility = View.VISIBLE
                        recyclerView.layoutManager = LinearLayoutManager(
                            fragment.requireActivity(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        val recyclerViewListAdapter =
                            SuggestedTestAdapter(fragment,fragment.requireActivity(), ArrayList(activeFrequentList))
                        recyclerView.adapter = recyclerViewListAdapter
                        recyclerView.isNestedScrollingEnabled = false

                        val count = activeFrequentList.size
                        indicator.createIndicators(count, 0)
                        // PagerSnapHelper.attachToRecyclerView throws if a fling listener is
                        // already set, so clearing it lets this setup run again on the same
                        // RecyclerView.
                        recyclerView.onFlingListener = null
                        val snapHelper: SnapHelper = PagerSnapHelper()
                        snapHelper.attachToRecyclerView(recyclerView)
                        indicator.attachToRecyclerView(recyclerView, snapHelper)
                        // Registering the indicator's observer keeps the dot count in step with
                        // later changes to the adapter's data.
                        recyclerViewListAdapter.registerAdapterDataObserver(indicator.adapterDataObserver)
                    } else {
                        loadingView.visibility = View.GONE
                    }
                } else {
                    if (fragment.isAdded && fragment.isVisible) {
                        loadingView.visibility = View.GONE
                    }
                }
            } else {
                if (fragment.isAdded && fragment.isVisible) {
                    loadingView.visibility = View.GONE
                }
            }
        } else {
            if (fragment.isAdded && fragment.isVisible) {
                loadingView.visibility = View.GONE
            }
        }
    }
}

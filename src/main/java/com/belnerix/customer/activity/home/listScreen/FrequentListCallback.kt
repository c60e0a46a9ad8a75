/*
 * Handles a frequent-list response for LabTestDetailsActivity by filling a horizontal,
 * page-snapping carousel; the container, list and indicator are passed in by the caller. A
 * non-empty value from c.g is passed to c.l with the USERTOKEN key, as the banner callback does.
 * On success, items with status "1" or no status are kept and wrapped in a LabTestAdapter3, which
 * is stored on activity.adapter and bound with one indicator per item. If nothing is kept, or the
 * request fails or is unsuccessful, the container is hidden.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.frequent.FrequentListOutput
import me.relex.circleindicator.CircleIndicator2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FrequentListCallback(
    private val activity: LabTestDetailsActivity,
    private val loadingLayout: LinearLayout,
    private val recyclerView: RecyclerView,
    private val indicator: CircleIndicator2
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val saveToken = c.g(call, "call", response, "response", "authorization")

        if (saveToken != null) {
            if (saveToken != "") {
                c.l(
                    activity.preferences, saveToken, "USERTOKEN"
                )
            }
        }

        if (response.isSuccessful) {
            // The container is shown before the list is checked, and every branch that finds
            // nothing to show hides it again.
            loadingLayout.visibility = View.VISIBLE
            val resObject = response.body() as FrequentListOutput?

            if (resObject!!.frequentListDetails != null) {
                if (resObject.frequentListDetails!!.isNotEmpty()) {
                    val filteredList: ArrayList<FrequentListDetails> = ArrayList()
                    val frequentListDetails = resObject.frequentListDetails
                    if (!frequentListDetails.isNullOrEmpty()) {
                        // Keeps items whose status is null or exactly "1". Example: the statuses
                        // "1", "0" and null keep the first and third items, so itemCount becomes
                        // 2.
                        for (details in frequentListDetails) {
                            if (details!!.status != null) {
                                if (details.status == "1") {
                                    filteredList.add(details)
                                }

                            } else {
                                filteredList.add(details)
                            }
                        }
                    }

                    if (filteredList.isNotEmpty()) {
                        loadingLayout.visibility = View.VISIBLE
                        // A StaggeredGridLayoutManager with one span and horizontal orientation
                        // lays the items out as a single scrolling row.
                        val staggeredGridLayoutManager =
                            StaggeredGridLayoutManager(
                                1, LinearLayoutManager.HORIZONTAL
                            )
                        recyclerView.layoutManager = staggeredGridLayoutManager
                        // The adapter is stored on the activity, which uses that same instance in
                        // the observer registration below. The kept items are copied into a new
                        // ArrayList<Any>.
                        activity.adapter =
                            LabTestAdapter3(activity, activity, ArrayList<Any>(filteredList))
                        recyclerView.adapter = activity.adapter
                        recyclerView.isNestedScrollingEnabled = false
                        val itemCount = filteredList.size
                        indicator.createIndicators(itemCount, 0)
                        // SnapHelper.attachToRecyclerView throws IllegalStateException when a
                        // fling listener is already set, for example by an earlier response on the
                        // same RecyclerView, so the listener is cleared first.
                        recyclerView.onFlingListener = null
                        val helper: SnapHelper = PagerSnapHelper()
                        helper.attachToRecyclerView(recyclerView)
                        indicator.attachToRecyclerView(recyclerView, helper)
                        // The observer keeps the indicator in step with later changes to the
                        // adapter's data.
                        activity.adapter!!.registerAdapterDataObserver(
                            indicator.adapterDataObserver
                        )
                    } else {
                        loadingLayout.visibility = View.GONE
                    }
                } else {
                    loadingLayout.visibility = View.GONE
                }
            } else {
                loadingLayout.visibility = View.GONE
            }
        } else {
            loadingLayout.visibility = View.GONE
        }
    }

    /**
     * A transport or conversion failure hides the container, the same as an unsuccessful response.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        loadingLayout.visibility = View.GONE
    }
}

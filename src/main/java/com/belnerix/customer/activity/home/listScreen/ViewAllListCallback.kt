/*
 * Fills the view-all test list screen from a frequent list response. Items with status "1" or no
 * status come ahead of all others, and the list is shown through FrequentLabTestAdapter2, stored
 * on the activity as testsController. Each outcome hides the loading screen and shows the root,
 * with the list, an empty placeholder or a server error layout visible. When the activity's type
 * is "bogo_list", the "buy1get1tests" preference records whether the list came back with items:
 * true for a filled list, false on every other path.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ch.qos.logback.core.subst.c
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.frequent.FrequentListOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ViewAllListCallback(
    val activity: FrequentLabTestViewallActivity,
) : Callback<FrequentListOutput> {

    /**
     * A network failure is treated like an empty list: placeholder shown, list hidden.
     */
    override fun onFailure(call: Call<FrequentListOutput>, t: Throwable) {
        if (activity.type == "bogo_list") {
            activity.preferences!!.setBool("buy1get1tests", false)
        }
        activity.activityViewAllScreenBinding.root.visibility = View.VISIBLE
        activity.activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
        activity.activityViewAllScreenBinding.productRecyclerview.visibility = View.GONE
        activity.activityViewAllScreenBinding.placeHolder.visibility = View.VISIBLE
    }

    override fun onResponse(call: Call<FrequentListOutput>, response: Response<FrequentListOutput>) {
        // Keep the token refreshed by the server's authorization header
        c.g(call, "call", response, "response", "authorization")?.let {
            if (it != "") {
                c.l(activity.preferences, it, "USERTOKEN")
            }
        }
        // A successful response reaches the list branch only with at least one entry; a null or
        // empty list shows the placeholder instead.
        if (response.isSuccessful) {
            if (response.body()!!.frequentListDetails != null
                && response.body()!!.frequentListDetails!!.isNotEmpty()
            ) {
                // Loading screen and root are settled here once; the branches below set the list,
                // the placeholder and the flag.
                activity.activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
                val listDetails = response.body()!!.frequentListDetails
                activity.activityViewAllScreenBinding.root.visibility = View.VISIBLE
                // Items with status "1" (or none) come first, the others after them
                val filteredListDetails: MutableList<FrequentListDetails?> = ArrayList()
                val notOutOfStockList: MutableList<FrequentListDetails?> = ArrayList()
                if (listDetails != null && listDetails.isNotEmpty()) {
                    // Example: statuses ["0", "1", null, "2"] end up ordered "1", null, "0", "2",
                    // keeping input order within each group.
                    for (details in listDetails) {
                        if (details!!.status != null) {
                            if (details.status == "1") {
                                filteredListDetails.add(details)
                            } else {
                                notOutOfStockList.add(details)
                            }
                        } else {
                            filteredListDetails.add(details)
                        }
                    }
                }
                // Items with other statuses are appended rather than dropped, so the merged list
                // has as many entries as the response.
                filteredListDetails.addAll(notOutOfStockList)
                if (!filteredListDetails.isEmpty()) {
                    if (activity.type == "bogo_list") {
                        activity.preferences!!.setBool("buy1get1tests", true)
                    }
                    activity.activityViewAllScreenBinding.productRecyclerview.visibility = View.VISIBLE
                    activity.activityViewAllScreenBinding.placeHolder.visibility = View.GONE
                    activity.activityViewAllScreenBinding.productRecyclerview.visibility = View.VISIBLE
                    // A two-column grid is used only when isTablet and getDevice5Inch both return
                    // true; otherwise a single-column vertical list.
                    activity.activityViewAllScreenBinding.productRecyclerview
                        .layoutManager =
                        if (ApiUtils.isTablet(activity)) if (ApiUtils.getDevice5Inch(
                                activity
                            )
                        ) GridLayoutManager(activity, 2) else LinearLayoutManager(activity) else LinearLayoutManager(
                            activity
                        )
                    // The adapter is stored on the activity as testsController and receives a new
                    // ArrayList copy of the merged list.
                    activity.testsController =
                        FrequentLabTestAdapter2(
                            activity,
                            activity, ArrayList(filteredListDetails)
                        )
                    activity.activityViewAllScreenBinding.productRecyclerview.adapter = activity.testsController
                    activity.activityViewAllScreenBinding.productRecyclerview.isNestedScrollingEnabled = false
                } else {
                    if (activity.type == "bogo_list") {
                        activity.preferences!!.setBool("buy1get1tests", false)
                    }
                    // This branch repeats the failure layout so the screen does not stay on the
                    // loading view.
                    activity.activityViewAllScreenBinding.root.visibility = View.VISIBLE
                    activity.activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
                    activity.activityViewAllScreenBinding.productRecyclerview.visibility = View.GONE
                    activity.activityViewAllScreenBinding.placeHolder.visibility = View.VISIBLE
                }
            } else {
                if (activity.type == "bogo_list") {
                    activity.preferences!!.setBool("buy1get1tests", false)
                }
                activity.activityViewAllScreenBinding.root.visibility = View.VISIBLE
                activity.activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
                activity.activityViewAllScreenBinding.productRecyclerview.visibility = View.GONE
                activity.activityViewAllScreenBinding.placeHolder.visibility = View.VISIBLE
            }
        } else {
            if (activity.type == "bogo_list") {
                activity.preferences!!.setBool("buy1get1tests", false)
            }
            // The loading screen and list are hidden first, and the status code then picks which
            // message layout to show.
            activity.activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
            activity.activityViewAllScreenBinding.productRecyclerview.visibility = View.GONE
            val code = response.code()
            // Server errors (5xx) get their own screen
            if (500 <= code && code < 600) {
                activity.activityViewAllScreenBinding.serverErrorLayout.visibility = View.VISIBLE
                activity.activityViewAllScreenBinding.placeHolder.visibility = View.GONE
                activity.activityViewAllScreenBinding.root.visibility = View.VISIBLE
            } else {
                // serverErrorLayout is hidden explicitly so it does not stay visible from an
                // earlier 5xx response.
                activity.activityViewAllScreenBinding.serverErrorLayout.visibility = View.GONE
                activity.activityViewAllScreenBinding.placeHolder.visibility = View.VISIBLE
                activity.activityViewAllScreenBinding.root.visibility = View.VISIBLE
            }
        }
    }
}

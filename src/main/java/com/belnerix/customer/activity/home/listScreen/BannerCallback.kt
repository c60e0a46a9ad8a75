/*
 * Handles the response of a banner request for LabTestDetailsActivity and fills that activity's
 * middle banner carousel. A non-empty value returned by c.g for the call and response is first
 * passed to c.l with the activity's preferences and the key USERTOKEN. On a successful body,
 * banners whose type is "package" are dropped. If any banners remain, they are bound to a
 * horizontal, page-snapping list with an indicator and emptyLayout is shown; every other outcome
 * hides emptyLayout.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import ch.qos.logback.core.subst.c
import com.belnerix.customer.adapter.homescreen.BannerAdapter
import com.belnerix.customer.model.banner.BannerOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BannerCallback(private val activity: LabTestDetailsActivity) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val saveToken = c.g(call, "call", response, "response", "authorization")

        // Null and empty results both skip c.l, so c.l is only ever called with a non-empty value.
        if (saveToken != null) {
            if (saveToken != "") {
                c.l(
                    activity.preferences, saveToken, "USERTOKEN"
                )
            }
        }
        if (response.isSuccessful) {
            val resObject = response.body() as BannerOutput?
            val bannerList = resObject!!.bannerList
            if (bannerList != null) {
                if (bannerList.isNotEmpty()) {

                    // Only entries whose type is exactly "package" are removed, and a null type
                    // passes. Example: the types "package", "offer" and null leave two banners.
                    val filteredBannerList = bannerList.filter {
                        it!!.type != "package"
                    }

                    if (filteredBannerList.isNotEmpty()) {
                        // emptyLayout becomes visible only on this path, where at least one banner
                        // remains; every other branch, including onFailure, sets it to GONE.
                        activity.activityLabTestDetailsScreenBinding.emptyLayout.visibility = View.VISIBLE

                        // A new layout manager and adapter are set on each response, so a repeated
                        // response replaces the earlier list rather than adding to it.
                        activity.activityLabTestDetailsScreenBinding.middleBannerRecyclerView.layoutManager =
                            LinearLayoutManager(
                                activity, LinearLayoutManager.HORIZONTAL, false
                            )

                        val banner_adapter = BannerAdapter(activity, filteredBannerList)
                        activity.activityLabTestDetailsScreenBinding.middleBannerRecyclerView.adapter = banner_adapter
                        activity.activityLabTestDetailsScreenBinding.middleBannerRecyclerView.isNestedScrollingEnabled = false

                        // Creates one indicator per remaining banner, starting at position 0; the
                        // two banners from the example above give two indicators.
                        activity.activityLabTestDetailsScreenBinding.indicatorTwo.createIndicators(filteredBannerList.size, 0)
                        // SnapHelper.attachToRecyclerView throws IllegalStateException when the
                        // RecyclerView already has an OnFlingListener. Clearing it first lets a
                        // later response attach a new PagerSnapHelper to the same list.
                        activity.activityLabTestDetailsScreenBinding.middleBannerRecyclerView.onFlingListener = null
                        val helper: SnapHelper = PagerSnapHelper()
                        helper.attachToRecyclerView(activity.activityLabTestDetailsScreenBinding.middleBannerRecyclerView)
                        // The indicator gets the same snap helper that drives paging, so it can
                        // track the page the list snaps to.
                        activity.activityLabTestDetailsScreenBinding.indicatorTwo.attachToRecyclerView(
                            activity.activityLabTestDetailsScreenBinding.middleBannerRecyclerView, helper
                        )
                        // The observer lets the indicator react to later changes in the adapter's
                        // data.
                        banner_adapter.registerAdapterDataObserver(activity.activityLabTestDetailsScreenBinding.indicatorTwo.adapterDataObserver)
                    } else {
                        activity.activityLabTestDetailsScreenBinding.emptyLayout.visibility = View.GONE
                    }
                } else {
                    activity.activityLabTestDetailsScreenBinding.emptyLayout.visibility = View.GONE
                }
            } else {
                activity.activityLabTestDetailsScreenBinding.emptyLayout.visibility = View.GONE
            }
        } else {
            activity.activityLabTestDetailsScreenBinding.emptyLayout.visibility = View.GONE
        }
    }

    /**
     * A transport or conversion failure hides emptyLayout, the same as an unsuccessful response.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.activityLabTestDetailsScreenBinding.emptyLayout.visibility = View.GONE
    }
}

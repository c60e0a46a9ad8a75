/*
 * Handles the banner request's Retrofit response for PackageDetailsActivity. It shows the middle
 * banner strip only when the call succeeds and at least one banner remains after filtering, and
 * hides it in every other case. On success it builds a horizontal RecyclerView with a
 * BannerAdapter, makes each fling move exactly one page, and ties the page indicator to that list.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.adapter.homescreen.BannerAdapter
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.model.banner.BannerOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BannerCallback2(activity: PackageDetailsActivity): Callback<Any>{
    val activity:PackageDetailsActivity=activity
    /**
     * A failed call hides the banner layout, so no empty strip is left on screen.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.activityPackageDetailsScreenBinding.middleBannerLayout.visibility =
            View.GONE

    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        var tokenHeader = c.g(call,"call",response,"response","authorization")
        // c.l is called only when c.g returns a non-null, non-empty value.
        if(tokenHeader!= null && tokenHeader!=""){
            c.l(activity.appPreferences,tokenHeader,"USERTOKEN")
        }

        if(response.isSuccessful){
            var bannerOutput=response.body() as BannerOutput
            if(bannerOutput.bannerList!=null && bannerOutput.bannerList!!.isNotEmpty()){
                // Items whose type is "test" are dropped. For example, three banners with one
                // "test" item leave two pages and two indicator dots.
                var bannerList=bannerOutput.bannerList!!.filter{ bannerItem -> bannerItem.type != "test"}
                if(bannerList.isNotEmpty()){
                    activity.activityPackageDetailsScreenBinding.middleBannerLayout.visibility =
                    View.VISIBLE
                    val reviewList = activity.activityPackageDetailsScreenBinding.middleBannerRecyclerView
                    reviewList.layoutManager = LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)
                    val bannerAdapter = BannerAdapter(activity,bannerList as ArrayList<BannerList>)
                    reviewList.adapter = bannerAdapter
                    reviewList.isNestedScrollingEnabled = false

                    //Indicator
                    activity.activityPackageDetailsScreenBinding.indicatorOne.createIndicators(bannerList.size, 0)
                    // The existing fling listener is cleared first, because attachToRecyclerView
                    // throws IllegalStateException if the RecyclerView already has an
                    // OnFlingListener, such as when a later response is handled on the same view.
                    reviewList.onFlingListener = null
                    val pagerSnapHelper = PagerSnapHelper()
                    pagerSnapHelper.attachToRecyclerView(reviewList)
                    activity.activityPackageDetailsScreenBinding.indicatorOne.attachToRecyclerView(reviewList, pagerSnapHelper)
                    // Registering the indicator's observer keeps the dot count in step with later
                    // changes to the adapter's data.
                    bannerAdapter.registerAdapterDataObserver(activity.activityPackageDetailsScreenBinding.indicatorOne.getAdapterDataObserver())
                }else{
                    activity.activityPackageDetailsScreenBinding.middleBannerLayout.visibility =
                        View.GONE
                }

            }else{
                activity.activityPackageDetailsScreenBinding.middleBannerLayout.visibility =
                    View.GONE
            }
        }else{
            activity.activityPackageDetailsScreenBinding.middleBannerLayout.visibility =
                View.GONE
        }
    }

}

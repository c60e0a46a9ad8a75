/*
 * Handles the city-list response for SelectLocation. Any non-empty authorization header is saved
 * as USERTOKEN. A successful body is then filtered to cities with coordinates and shown in a paged
 * two-column grid with a circle indicator. An unsuccessful status, a null list, no usable city or
 * a network failure hides both the cities layout and the recycler view. The adapter is also stored
 * in activity.locationHelper, so the screen can reach it later.
 */
package com.belnerix.customer.activity.location

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnerix.customer.model.city.CityList
import com.belnerix.customer.model.city.CityOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import me.relex.circleindicator.CircleIndicator2

class CityListCallback(val activity: SelectLocation) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // OkHttp header lookup is case-insensitive. The token is saved before the status check, so
        // it is kept even for error responses.
        val authToken = response.headers()["authorization"]
        if (authToken != null && authToken != "") {
            activity.preferences.setStr("USERTOKEN", authToken)
        }
        if (response.isSuccessful) {
            activity.activitySearchLocationLayoutBinding.citiesLayout.visibility = View.VISIBLE
            // The body is cast directly, so it must deserialize to CityOutput.
            val data = response.body() as CityOutput
            val cityList = data.cityList
            if (cityList != null) {
                val cityNewList = ArrayList<CityList>()
                // Only cities with usable coordinates are listed
                for (list in cityList) {
                    // A city is kept only if both values are present, non-empty and not exactly
                    // "0". Strings are compared, not numbers, so latitude "0" is dropped but "0.0"
                    // passes.
                    if (list.latitude != null && list.longitude != null && list.latitude != "" &&
                        list.longitude != "" && list.latitude != "0" && list.longitude != "0"
                    ) {
                        cityNewList.add(list)
                    }
                }
                if (cityNewList.isNotEmpty()) {
                    activity.activitySearchLocationLayoutBinding.citiesRecyclerView.visibility = View.VISIBLE
                    activity.activitySearchLocationLayoutBinding.citiesRecyclerView.layoutManager =
                        StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                    val cityAdapter = CityAdapter(activity, activity, cityNewList)
                    activity.locationHelper = cityAdapter
                    activity.activitySearchLocationLayoutBinding.citiesRecyclerView.adapter = cityAdapter
                    activity.activitySearchLocationLayoutBinding.citiesRecyclerView.isNestedScrollingEnabled = false

                    (activity.activitySearchLocationLayoutBinding.citiesIndicator as CircleIndicator2).createIndicators(cityNewList.size, 0)
                    // PagerSnapHelper.attachToRecyclerView throws if the view already has an
                    // OnFlingListener, so any listener left from an earlier response is cleared
                    // first.
                    activity.activitySearchLocationLayoutBinding.citiesRecyclerView.onFlingListener = null
                    val snapHelper = PagerSnapHelper()
                    snapHelper.attachToRecyclerView(activity.activitySearchLocationLayoutBinding.citiesRecyclerView)
                    (activity.activitySearchLocationLayoutBinding.citiesIndicator as CircleIndicator2).attachToRecyclerView(
                        activity.activitySearchLocationLayoutBinding.citiesRecyclerView,
                        snapHelper
                    )
                    // Registering the indicator's observer keeps the dot count in step when the
                    // adapter's data changes.
                    activity.locationHelper!!.registerAdapterDataObserver((activity.activitySearchLocationLayoutBinding.citiesIndicator as CircleIndicator2).adapterDataObserver)
                } else {
                    activity.activitySearchLocationLayoutBinding.citiesLayout.visibility = View.GONE
                    activity.activitySearchLocationLayoutBinding.citiesRecyclerView.visibility = View.GONE
                }
            } else {
                activity.activitySearchLocationLayoutBinding.citiesLayout.visibility = View.GONE
                activity.activitySearchLocationLayoutBinding.citiesRecyclerView.visibility = View.GONE
            }
        } else {
            activity.activitySearchLocationLayoutBinding.citiesLayout.visibility = View.GONE
            activity.activitySearchLocationLayoutBinding.citiesRecyclerView.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        activity.activitySearchLocationLayoutBinding.citiesLayout.visibility = View.GONE
        activity.activitySearchLocationLayoutBinding.citiesRecyclerView.visibility = View.GONE
    }
}

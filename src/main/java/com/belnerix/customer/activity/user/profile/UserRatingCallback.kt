/*
 * Handles the Retrofit result of the user rating history request for UserRatingHistoryActivity and
 * switches that screen between two view states. One state shows the list and the other shows the
 * placeholder. A non-empty value fetched under the "authorization" name is passed to c.l with the
 * activity's appPreferences and the "USERTOKEN" key. Only a successful response with non-empty
 * data installs a new vertical layout manager and a UserRatingAdapter over that data. A failed
 * call, an unsuccessful status, or null or empty data all hide the loading indicator and the list
 * and show the placeholder.
 */
package com.belnerix.customer.activity.user.profile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.userratinghistory.UserRatingDetails
import com.belnerix.customer.model.userratinghistory.UserRatingOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRatingCallback (val activity: UserRatingHistoryActivity): Callback<UserRatingOutput> {
    override fun onFailure(call: Call<UserRatingOutput?>, t: Throwable) {
        activity.activityCurrentOrdersBinding.loadingIndicator.visibility = View.GONE
        activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.GONE
        activity.activityCurrentOrdersBinding.placeHolder.visibility = View.VISIBLE
    }
    override fun onResponse(call: Call<UserRatingOutput?>, response: Response<UserRatingOutput?>) {
        val responseHeader: String? = c.g(call, "call", response, "response", "authorization")
        // This check runs before response.isSuccessful is tested, so error responses also pass a
        // non-empty value on.
        if (responseHeader != null && responseHeader != "") {
            c.l(activity.appPreferences, responseHeader, "USERTOKEN")
        }
        if (response.isSuccessful) {
            if (response.body()!!.data != null && !response.body()!!.data!!.isEmpty()) {
                val userRatings = response.body()!!.data
                activity.activityCurrentOrdersBinding.loadingIndicator.visibility = View.GONE
                activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.VISIBLE
                activity.activityCurrentOrdersBinding.placeHolder.visibility = View.GONE
                activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                // The adapter needs an ArrayList, so the data is cast. The adapter keeps this same
                // list and reads it by position.
                val adapter = UserRatingAdapter(activity, userRatings as ArrayList<UserRatingDetails>)
                activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.adapter = adapter
                // With nested scrolling disabled, the RecyclerView stops dispatching nested scroll
                // events to any scrolling parent.
                activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.isNestedScrollingEnabled = false
            } else {
                // An empty or null data list gives the same view state as a failed call.
                activity.activityCurrentOrdersBinding.loadingIndicator.visibility = View.GONE
                activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.GONE
                activity.activityCurrentOrdersBinding.placeHolder.visibility = View.VISIBLE
            }
        } else {
            activity.activityCurrentOrdersBinding.loadingIndicator.visibility = View.GONE
            activity.activityCurrentOrdersBinding.currentOrdersRecyclerView.visibility = View.GONE
            activity.activityCurrentOrdersBinding.placeHolder.visibility = View.VISIBLE
        }
    }

}

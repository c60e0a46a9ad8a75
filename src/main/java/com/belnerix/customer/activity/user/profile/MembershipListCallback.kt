/*
 * Handles the reply to a membership-list request for MembershipListActivity by switching the
 * activity's loading, empty, server-error and list views. When a response passes the first check,
 * the returned MembershipDetails are copied into a new list, minus the entry for currentUserId,
 * and that list is bound to the RecyclerView through a MembershipAdapter. Codes 401 and 901 show
 * the empty view and open the session dialog, codes 500 to 599 show the server-error view, and
 * other codes and transport failures show the empty view. Every branch writes through
 * activityMembershiplistBinding, so it must be set before the call returns.
 */
package com.belnerix.customer.activity.user.profile

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import ch.qos.logback.core.subst.c
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.user.membership.MembershipDetails
import com.belnerix.customer.model.user.membership.MembershipListOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MembershipListCallback(
    private val activity: MembershipListActivity,
    private val currentUserId: String
) : Callback<MembershipListOutput> {

    override fun onResponse(call: Call<MembershipListOutput>, response: Response<MembershipListOutput>) {
        if (c.q(call, "call", response, "response")) {
            if (response.body()!!.userDetails != null) {
                val userDetails: List<MembershipDetails>? = response.body()!!.userDetails
                // A fresh list is built per response, so the adapter never shares the response's
                // own list.
                val friendDetailsList: ArrayList<MembershipDetails> = ArrayList<MembershipDetails>()
                if (userDetails!=null && userDetails.isNotEmpty()){
                    for (details in userDetails) {
                        // "0" keeps every entry; otherwise the entry with that id is left out
                        if (currentUserId != "0") {
                            // currentUserId must parse as an Int or parseInt throws
                            // NumberFormatException, and a null id throws at the !!. For example,
                            // currentUserId "12" with ids 12, 15 and 20 keeps 15 and 20.
                            if (Integer.parseInt(currentUserId) != details.id!!)
                                friendDetailsList.add(details)
                        } else friendDetailsList.add(details)

                    }
                }

                // The list can be empty even when the server sent entries, for example when the
                // only entry is the current user, which leads to the no-data view.
                if (friendDetailsList.isNotEmpty()) {
                    activity.activityMembershiplistBinding.loadingView.setVisibility(View.GONE)
                    activity.activityMembershiplistBinding.noDataView.setVisibility(View.GONE)
                    activity.activityMembershiplistBinding.membershipRecyclerView.setVisibility(View.VISIBLE)

                    // This is a vertical layout that is not reversed, so items run top to bottom
                    // in server order.
                    activity.activityMembershiplistBinding.membershipRecyclerView.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))

                    val listAdapter = MembershipAdapter(activity, activity, friendDetailsList, currentUserId)

                    activity.activityMembershiplistBinding.membershipRecyclerView.setAdapter(listAdapter)
                    activity.activityMembershiplistBinding.membershipRecyclerView.setNestedScrollingEnabled(false)
                    // Fixed size tells the RecyclerView that item changes do not resize the view
                    // itself.
                    activity.activityMembershiplistBinding.membershipRecyclerView.setHasFixedSize(true)
                    activity.activityMembershiplistBinding.membershipRecyclerView.setItemAnimator(DefaultItemAnimator())
                    listAdapter.notifyDataSetChanged()
                } else {
                    activity.activityMembershiplistBinding.loadingView.setVisibility(View.GONE)
                    activity.activityMembershiplistBinding.noDataView.setVisibility(View.VISIBLE)
                    activity.activityMembershiplistBinding.membershipRecyclerView.setVisibility(View.GONE)
                }
            } else {
                // A body without userDetails is shown the same way as an empty list.
                activity.activityMembershiplistBinding.loadingView.setVisibility(View.GONE)
                activity.activityMembershiplistBinding.noDataView.setVisibility(View.VISIBLE)
                activity.activityMembershiplistBinding.membershipRecyclerView.setVisibility(View.GONE)
            }
        } else if (response.code() == 401) {
            activity.activityMembershiplistBinding.loadingView.setVisibility(View.GONE)
            activity.activityMembershiplistBinding.noDataView.setVisibility(View.VISIBLE)
            activity.activityMembershiplistBinding.membershipRecyclerView.setVisibility(View.GONE)
            // appPreferences must be non-null here, or the !! throws before the dialog opens.
            ApiUtils.sessionDialog(activity, activity.appPreferences!!)
        } else if (response.code() == 901) {
            activity.activityMembershiplistBinding.loadingView.setVisibility(View.GONE)
            activity.activityMembershiplistBinding.noDataView.setVisibility(View.VISIBLE)
            activity.activityMembershiplistBinding.membershipRecyclerView.setVisibility(View.GONE)
            ApiUtils.sessionDialog(activity, activity.appPreferences!!)
        } else {
            activity.activityMembershiplistBinding.loadingView.setVisibility(View.GONE)
            // For example, a 503 shows the server-error view, while a 404 shows the no-data view.
            if (response.code() in 500..599) {
                activity.activityMembershiplistBinding.serverErrorView.setVisibility(View.VISIBLE)
                activity.activityMembershiplistBinding.noDataView.setVisibility(View.GONE)
            } else {
                activity.activityMembershiplistBinding.serverErrorView.setVisibility(View.GONE)
                activity.activityMembershiplistBinding.noDataView.setVisibility(View.VISIBLE)
            }
            activity.activityMembershiplistBinding.membershipRecyclerView.setVisibility(View.GONE)
        }
    }

    /**
     * Network or conversion failures reach this method instead of onResponse, and they always end
     * on the no-data view.
     */
    override fun onFailure(call: Call<MembershipListOutput>, t: Throwable) {
        activity.activityMembershiplistBinding.loadingView.setVisibility(View.GONE)
        activity.activityMembershiplistBinding.noDataView.setVisibility(View.VISIBLE)
        activity.activityMembershiplistBinding.membershipRecyclerView.setVisibility(View.GONE)
    }
}

/*
 * Handles the reply to the address-list request made for AddressListActivity. It first stores a
 * token from the response headers when one is present, then keeps only the addresses whose city
 * matches the saved "CITYID", or that have no city at all. The kept addresses are shown in the
 * activity's RecyclerView through a new AddressListAdapter, which replaces activity.adapter. Every
 * path hides the loading layout and switches between the list, the no-address layout and, for 5xx
 * replies, the server-error layout.
 */
package com.belnerix.customer.activity.user.address

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.address.GetAddressOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddressFetchCallback(
    private val activity: AddressListActivity
) : Callback<GetAddressOutput> {

    override fun onResponse(
        call: Call<GetAddressOutput>,
        response: Response<GetAddressOutput>
    ) {

        // The server may send a refreshed token in the "authorization" header
        val token = c.g(call, "call", response, "response", "authorization")
        // Both null and "" skip the store, so a token saved earlier stays in place.
        if (token != null && token != "") {
            c.l(activity.appPreferences, token, "USERTOKEN")
        }

        // isSuccessful is true only for 2xx codes; any other code goes to the error branch at the
        // bottom.
        if (response.isSuccessful) {

            val outputList = response.body()!!.addressDetails

            // A null or empty list ends in the same empty state as a list whose entries are all
            // filtered out below.
            if (!outputList.isNullOrEmpty()) {

                activity.activityAddresslistBinding.loadingLayout.visibility = View.GONE

                // The body is read again here; the isNullOrEmpty check above makes the !! on
                // addressDetails hold.
                val addressDetails = response.body()!!.addressDetails!!
                val filteredAddresses = ArrayList<AddressDetails>()

                // Keep addresses of the selected city and those without a city
                addressDetails.forEach {
                    val details = it!!
                    if (details.city_id != null) {
                        val location = details.city_id!!.toString()
                        // The match is done on strings. For example, city_id 7 gives "7" and a
                        // saved CITYID of 7 gives "7", so the address is kept; a saved CITYID of
                        // 12 gives "12", so it is dropped.
                        if (location == activity.appPreferences!!.getInt("CITYID").toString()) {
                            filteredAddresses.add(details)
                        }
                    } else {
                        filteredAddresses.add(details)
                    }
                }

                // A new layout manager and adapter are built on every successful load, so a
                // refetch replaces the whole list rather than updating it.
                if (filteredAddresses.isNotEmpty()) {

                    activity.activityAddresslistBinding.noAddressLayout.visibility = View.GONE
                    activity.activityAddresslistBinding.addressRecyclerView.visibility = View.VISIBLE
                    activity.activityAddresslistBinding.addressRecyclerView.layoutManager =
                        LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    // The activity goes in twice: once as the owning AddressListActivity and once
                    // as the Context.
                    activity.adapter = AddressListAdapter(
                        activity,
                        activity,
                        filteredAddresses
                    )
                    activity.activityAddresslistBinding.addressRecyclerView.adapter = activity.adapter
                    activity.activityAddresslistBinding.addressRecyclerView.isNestedScrollingEnabled = false
                    // setHasFixedSize(true) tells RecyclerView that adapter content changes will
                    // not change the view's own size.
                    activity.activityAddresslistBinding.addressRecyclerView.setHasFixedSize(true)
                    activity.activityAddresslistBinding.addressRecyclerView.itemAnimator = DefaultItemAnimator()
                    activity.adapter?.notifyDataSetChanged()
                } else {
                    // This is reached when every returned address belongs to another city.
                    activity.activityAddresslistBinding.loadingLayout.visibility = View.GONE
                    activity.activityAddresslistBinding.noAddressLayout.visibility = View.VISIBLE
                    activity.activityAddresslistBinding.addressRecyclerView.visibility = View.GONE
                }
            } else {
                activity.activityAddresslistBinding.loadingLayout.visibility = View.GONE
                activity.activityAddresslistBinding.noAddressLayout.visibility = View.VISIBLE
                activity.activityAddresslistBinding.addressRecyclerView.visibility = View.GONE
            }
        } else {
            activity.activityAddresslistBinding.loadingLayout.visibility = View.GONE

            // A 5xx code shows the server-error layout; any other non-2xx code, such as 401 or
            // 404, shows the no-address layout instead.
            if (response.code() in 500..599) {
                activity.activityAddresslistBinding.serverErrorLayout.visibility = View.VISIBLE
                activity.activityAddresslistBinding.noAddressLayout.visibility = View.GONE
            } else {
                activity.activityAddresslistBinding.noAddressLayout.visibility = View.VISIBLE
                activity.activityAddresslistBinding.serverErrorLayout.visibility = View.GONE
            }

            activity.activityAddresslistBinding.addressRecyclerView.visibility = View.GONE
        }
    }

    override fun onFailure(
        call: Call<GetAddressOutput>,
        t: Throwable
    ) {
        // A network or conversion failure looks the same as an empty list. Nothing is retried
        // here.
        activity.activityAddresslistBinding.loadingLayout.visibility = View.GONE
        activity.activityAddresslistBinding.noAddressLayout.visibility = View.VISIBLE
        activity.activityAddresslistBinding.addressRecyclerView.visibility = View.GONE
    }
}

/*
 * Handles the result of an address request for the checkout screen by switching between a loading
 * view, an address list and an add-address view. A successful response with addresses is narrowed
 * to the current city and handed to a new CheckoutAddressAdapter, which is also stored on the
 * activity. Every other outcome, including a network failure, ends in the same add-address state
 * with its label reset. When c.g returns a non-empty value for the call and response, that value
 * goes to c.l with the preferences and USERTOKEN. This happens before the status is checked.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.address.GetAddressOutput
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddressCallback(
    val activity: CheckoutActivity,
    val loadingView: LinearLayout,
    val addAddressView: RelativeLayout,
    val addressList: RecyclerView,
    val addressInput: TextInputEditText,
    val addAddressLabel: AppCompatTextView
) : Callback<GetAddressOutput> {

    /**
     * A network or conversion failure shows the add-address view and hides the loading and list
     * views, the same state used below for an unsuccessful status or no matching addresses.
     */
    override fun onFailure(call: Call<GetAddressOutput>, t: Throwable) {
        addAddressView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        addressList.visibility = View.GONE
        addAddressLabel.text = activity.resources.getString(R.string.add_address)

    }

    override fun onResponse(call: Call<GetAddressOutput>, response: Response<GetAddressOutput>) {
        // This runs before the success check, so responses with an error status also reach c.l
        // when the value is non-empty.
        val token =
            c.g(call, "call", response, "response", "authorization")
        if (token != null && token != "") {
            c.l(activity.preferences, token, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // body() is asserted non-null on a successful status. A null or empty addressDetails
            // falls to the add-address branch further down.
            if (response.body()!!.addressDetails != null && response.body()!!.addressDetails!!.isNotEmpty()) {
                val addressLists = response.body()!!.addressDetails
                val addressList1 = ArrayList<AddressDetails>()
                if (addressLists!!.isNotEmpty()) {
                    // Only addresses in the selected city, or without a city, are listed
                    for (address in addressLists) {
                        if (address.city_id != null) {
                            // Both sides are compared as strings, so a CITYID of 12 matches a
                            // city_id of 12. Given addresses with city_id 12, 7 and null, the
                            // first and third are kept.
                            if (address.city_id!!.toString() == activity.preferences!!.getInt("CITYID").toString()) {
                                addressList1.add(address)
                            }
                        } else {
                            addressList1.add(address)
                        }
                    }
                }
                // If every address belongs to another city the filtered list is empty, and the
                // add-address state is shown instead of an empty list.
                if (addressList1.isNotEmpty()) {
                    loadingView.visibility = View.GONE
                    addAddressView.visibility = View.GONE
                    addressList.visibility = View.VISIBLE
                    val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    addressList.layoutManager = mLayoutManager
                    // The adapter is kept on the activity as well as set on the RecyclerView, so
                    // code holding the activity can reach the listed rows. It also receives
                    // addressInput and addAddressLabel.
                    activity.addressAdapter = CheckoutAddressAdapter(
                        activity,
                        activity,
                        addressList1,
                        addressInput, addAddressLabel
                    )
                    addressList.adapter = activity.addressAdapter
                    addressList.isNestedScrollingEnabled = false
                    addressList.setHasFixedSize(true)
                    addressList.itemAnimator = DefaultItemAnimator()
                    activity.addressAdapter?.notifyDataSetChanged()
                } else {
                    addAddressView.visibility = View.VISIBLE
                    loadingView.visibility = View.GONE
                    addressList.visibility = View.GONE
                    addAddressLabel.text = activity.resources.getString(R.string.add_address)
                }
            } else {
                addAddressView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                addressList.visibility = View.GONE
                addAddressLabel.text = activity.resources.getString(R.string.add_address)

            }
        } else {
            addAddressView.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
            addressList.visibility = View.GONE
            addAddressLabel.text = activity.resources.getString(R.string.add_address)
        }
    }
}

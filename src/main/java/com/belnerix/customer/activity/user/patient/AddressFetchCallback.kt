/*
 * Handles the reply to an address-list request for AddPatientActivity and switches three views
 * between progress, empty and list states. A non-empty authorization header is saved as the user
 * token first, whatever the status. A successful body is filtered to addresses whose city matches
 * the stored CITYID or that have no city, and those are shown through a new AddressAdapter.
 * Network failures, empty results and error replies all end in the empty state, and error replies
 * also raise a toast built from the server's message.
 */
package com.belnerix.customer.activity.user.patient

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.address.GetAddressOutput
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Callback implementation for processing address fetch response.
 *
 * @param activity The activity context for UI operations and string resources
 * @param rl_progress_parent The container for the progress UI
 * @param rl_address_empty The empty state container
 * @param rl_address The RecyclerView to display addresses
 */
class AddressFetchCallback(
    val activity: AddPatientActivity,
    val rl_progress_parent: LinearLayout,
    val rl_address_empty: RelativeLayout,
    val rl_address: RecyclerView
) : retrofit2.Callback<GetAddressOutput> {

    /**
     * A transport failure such as no connection shows the empty state only, with no toast.
     */
    override fun onFailure(call: Call<GetAddressOutput>, t: Throwable) {
        rl_address_empty.visibility = View.VISIBLE
        rl_progress_parent.visibility = View.GONE
        rl_address.visibility = View.GONE
    }

    override fun onResponse(call: Call<GetAddressOutput>, response: Response<GetAddressOutput>) {
        // Process authorization token
        val userToken = response.headers().get("authorization")
        // This runs before isSuccessful is checked, so an error reply that carries a token still
        // replaces the stored USERTOKEN.
        if (userToken != null && userToken != "") {
            activity.preferences!!.setStr("USERTOKEN", userToken)
        }

        // Handle response
        if (response.isSuccessful) {
            // Check if we have valid addresses
            if (response.body()!!.addressDetails != null && response.body()!!.addressDetails!!.isNotEmpty()) {
                val addressDetails = response.body()!!.addressDetails

                // Filter addresses by city ID
                val tempAddressList = ArrayList<AddressDetails>()
                if (addressDetails!!.isNotEmpty()) {
                    for (data in addressDetails) {
                        // Entries with a null city_id are kept whatever the current city.
                        // Otherwise both sides become strings before comparing, so a city_id of 12
                        // and a stored CITYID of 12 both give "12" and match.
                        if (data!!.city_id != null) {
                            if (data.city_id!!.toString() == activity.preferences!!.getInt("CITYID").toString()) {
                                tempAddressList.add(data)
                            }
                        } else {
                            tempAddressList.add(data)
                        }
                    }
                }

                // Update UI based on filtered addresses
                if (tempAddressList.isNotEmpty()) {
                    // A new layout manager and adapter are attached on each successful reply,
                    // replacing any list shown before.
                    rl_progress_parent.visibility = View.GONE
                    rl_address_empty.visibility = View.GONE
                    rl_address.visibility = View.VISIBLE

                    val layoutManager = LinearLayoutManager(activity)
                    val adapter = AddressAdapter(activity, activity, tempAddressList)

                    rl_address.layoutManager = layoutManager
                    rl_address.adapter = adapter
                    rl_address.isNestedScrollingEnabled = false
                    rl_address.setHasFixedSize(true)
                    rl_address.itemAnimator = DefaultItemAnimator()
                    adapter.notifyDataSetChanged()
                } else {
                    // Every address was dropped by the city filter, so the list counts as empty
                    // even though the server returned rows.
                    rl_address_empty.visibility = View.VISIBLE
                    rl_progress_parent.visibility = View.GONE
                    rl_address.visibility = View.GONE
                }
            } else {
                // Reached when the body's addressDetails is null or empty.
                rl_address_empty.visibility = View.VISIBLE
                rl_progress_parent.visibility = View.GONE
                rl_address.visibility = View.GONE
            }
        } else {
            // Non-success replies show the empty state before the error body is read for a
            // message.
            rl_address_empty.visibility = View.VISIBLE
            rl_progress_parent.visibility = View.GONE
            rl_address.visibility = View.GONE

            // Handle error response
            try {
                val obj_error: JSONObject?
                val errorBody = response.errorBody()!!.string()
                // A missing error body makes the !! throw and a body that is not JSON makes the
                // constructor throw; both land in the catch and show the generic server-issue
                // toast.
                obj_error = JSONObject(errorBody)
                // getString throws when the "message" key is absent, which also falls to the
                // catch, and an empty message shows no toast at all.
                if (obj_error.getString("message") != null) {
                    if (obj_error.getString("message") != "") {
                        // Any message containing "Token" is swapped for the
                        // please_login_the_account string, so "Token expired" never reaches the
                        // user as is.
                        if (!obj_error.getString("message").contains("Token")) {
                            AddPatientActivity.showToast(Toast(activity), obj_error.getString("message").toString(), activity)
                        } else {
                            AddPatientActivity.showToast(
                                Toast(activity),
                                activity.resources.getString(R.string.please_login_the_account),
                                activity
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                AddPatientActivity.showToast(Toast(activity), activity.resources.getString(R.string.server_issue_content), activity)
            }
        }
    }
}

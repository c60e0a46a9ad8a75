/*
 * Handles the result of the address request for the edit-appointment screen. On a successful
 * response it keeps only addresses whose city_id is null or matches the stored CITYID, and shows
 * them in the recycler through an AddressAdapter that is also stored in details.paymentAdapter.
 * Every other outcome shows the empty layout, hides the loading layout and the list, and sets the
 * change-address text to the change string. This covers an error response, a null or empty list,
 * nothing left after filtering, and a network failure. Before the body is read, a non-empty result
 * of c.g is passed to c.l with details.preferences and USERTOKEN.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.address.GetAddressOutput

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddressListCallback(
    private val loadingLayout:LinearLayout,
    private val emptyLayout:RelativeLayout,
    private val addressRecycler:RecyclerView,
    private val details: EditAppointmentDetails
) :Callback<Any>{
    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        // This runs for every response, successful or not, before the body is looked at; a null or
        // empty result from c.g leaves the preferences untouched.
        c.g(call, "call", response, "response", "authorization").let { header ->
            if (!header.isNullOrEmpty()) {
                c.l(details.preferences, header, "USERTOKEN")
            }
        }
        if (response.isSuccessful) {

            // A successful body must be a GetAddressOutput for these casts to work; a null
            // addressDetails, an empty one, or an empty filtered result each end in the same empty
            // state.
            if ((response.body() as GetAddressOutput).addressDetails!= null) {
                if ((response.body() as GetAddressOutput).addressDetails!!.isNotEmpty()){
                    val addressList = (response.body() as GetAddressOutput).addressDetails

                    val filteredAddress = ArrayList<AddressDetails>()
                    // keep addresses without a city or in the selected city
                    if (addressList!!.isNotEmpty()) {
                        addressList.forEach { item ->
                            if (item!!.city_id != null) {
                                // Both sides are compared as strings, so a numeric city_id of 12
                                // and a text city_id "12" both match a stored CITYID of 12; with
                                // CITYID 12, addresses with city_id 12, 9 and null keep the first
                                // and the last.
                                if (item.city_id.toString() == details.preferences!!.getInt("CITYID").toString())
                                    filteredAddress.add(item)
                            } else {
                                filteredAddress.add(item)
                            }
                        }
                    }

                    if (filteredAddress.isNotEmpty()) {
                        loadingLayout.visibility = View.GONE
                        emptyLayout.visibility = View.GONE
                        addressRecycler.visibility = View.VISIBLE

                        addressRecycler.layoutManager = LinearLayoutManager(details,LinearLayoutManager.VERTICAL,false)
                        // A new AddressAdapter over the filtered list replaces any earlier adapter
                        // on the recycler and is also stored in details.paymentAdapter.
                        details.paymentAdapter = AddressAdapter(details,details, filteredAddress)
                        addressRecycler.adapter = details.paymentAdapter
                        addressRecycler.isNestedScrollingEnabled = false

                        // Fixed size tells RecyclerView that item changes do not alter the
                        // recycler's own size, so it can skip re-measuring itself.
                        addressRecycler.setHasFixedSize(true)
                        addressRecycler.itemAnimator = DefaultItemAnimator()

                        details.paymentAdapter?.notifyDataSetChanged()
                    } else {
                        emptyLayout.visibility = View.VISIBLE
                        loadingLayout.visibility = View.GONE
                        addressRecycler.visibility = View.GONE

                        details.activityEditAppointmentScreenBinding.apply{
                            changeAddressText.text = details.resources.getString(R.string.change)
                        }
                    }
                }else {
                    emptyLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    addressRecycler.visibility = View.GONE

                    details.activityEditAppointmentScreenBinding.apply{
                        changeAddressText.text = details.resources.getString(R.string.change)
                    }
                }

            } else {
                emptyLayout.visibility = View.VISIBLE
                loadingLayout.visibility = View.GONE
                addressRecycler.visibility = View.GONE

                details.activityEditAppointmentScreenBinding.apply{
                    changeAddressText.text = details.resources.getString(R.string.change)
                }
            }


        } else {
            emptyLayout.visibility = View.VISIBLE
            loadingLayout.visibility = View.GONE
            addressRecycler.visibility = View.GONE

            details.activityEditAppointmentScreenBinding.apply{
                changeAddressText.text = details.resources.getString(R.string.change)
            }
        }
    }

    override fun onFailure(
        call: Call<Any>,
        t: Throwable
    ) {
        // A network failure ends in the same empty state as an unsuccessful response; the
        // throwable is not inspected.
        emptyLayout.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
        addressRecycler.visibility = View.GONE

        details.activityEditAppointmentScreenBinding.apply{
            changeAddressText.text = details.resources.getString(R.string.change)

        }
    }

}

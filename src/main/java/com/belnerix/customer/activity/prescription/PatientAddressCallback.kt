/*
 * Turns the address-list reply into one of two visible states for the address dialog: a vertical
 * list built from the returned addresses, or the placeholder. A non-empty authorization header
 * first replaces the stored USERTOKEN through the activity's preferences. A failed call ends in
 * the same state as an empty list.
 */
package com.belnerix.customer.activity.prescription

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.model.address.GetAddressOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills the address dialog of the upload-prescription screen: the list when the user has
 * addresses, the placeholder otherwise. The loading layout is hidden either way.
 */
class PatientAddressCallback(
    private val loadingLayout: LinearLayout,
    private val placeHolder: RelativeLayout,
    private val recyclerView: RecyclerView,
    private val activity: UploadPrescriptionActivity
) : Callback<GetAddressOutput> {

    override fun onResponse(call: Call<GetAddressOutput>, response: Response<GetAddressOutput>) {
        val authorization = response.headers()["authorization"]
        if (authorization != null && authorization != "") activity.appPreferences.setStr("USERTOKEN", authorization)
        loadingLayout.visibility = View.GONE
        // An unsuccessful status, a null body or null addressDetails all come out null, and
        // isNullOrEmpty sends that to the placeholder just like an empty list.
        val addresses = if (response.isSuccessful) response.body()?.addressDetails else null
        if (addresses.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
            placeHolder.visibility = View.VISIBLE
        } else {
            placeHolder.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // The adapter gets a fresh ArrayList copy of the addresses, so it does not share the
            // response's list.
            recyclerView.adapter = AddressAdapter(activity, activity, ArrayList<Any>(addresses))
        }
    }

    override fun onFailure(call: Call<GetAddressOutput>, t: Throwable) {
        loadingLayout.visibility = View.GONE
        recyclerView.visibility = View.GONE
        placeHolder.visibility = View.VISIBLE
    }
}

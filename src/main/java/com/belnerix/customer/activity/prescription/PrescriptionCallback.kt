/*
 * Handles the response of the request that loads the user's uploaded prescriptions and updates
 * PrescriptionActivity's views through its activityPrescriptionBinding. A non-empty authorization
 * header is first saved as USERTOKEN, whatever the status. A successful, non-empty list gets a
 * vertical list backed by a new PrescriptionAdapter2, which is also stored on the activity. An
 * empty list, a non-5xx error or a transport failure shows callButton instead, and a 5xx error
 * shows serverErrorLayout. The loading placeholder is hidden on every path.
 */
package com.belnerix.customer.activity.prescription

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ActivityPrescriptionBinding
import com.belnerix.customer.model.prescription.UploadedPrescriptionOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrescriptionCallback(private val activity: PrescriptionActivity) : Callback<UploadedPrescriptionOutput> {
    override fun onResponse(call: Call<UploadedPrescriptionOutput>, response: Response<UploadedPrescriptionOutput>) {
        // The token is stored before the status check, so even an error response can replace the
        // saved token.
        val authorization = response.headers()["authorization"]
        val preferences = activity
        if (authorization != null && authorization != "") { preferences.appPreferences.setStr("USERTOKEN", authorization) }
        if (response.isSuccessful) {
            val binding: ActivityPrescriptionBinding = preferences.activityPrescriptionBinding
            binding.placeHolder.visibility = View.GONE
            // Null and empty lists are treated alike: the list is hidden and callButton is shown.
            if (response.body()!!.uploadedPrescription.isNullOrEmpty()) {
                val binding1: ActivityPrescriptionBinding = preferences.activityPrescriptionBinding
                binding1.placeHolder.visibility = View.GONE
                binding1.callButton.visibility = View.VISIBLE
                binding1.recyclerView.visibility = View.GONE
            } else {
                val uploadedPrescription = response.body()!!.uploadedPrescription
                val binding2: ActivityPrescriptionBinding = preferences.activityPrescriptionBinding
                binding2.callButton.visibility = View.GONE
                with(binding2) {
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(preferences, RecyclerView.VERTICAL, false)
                    // The list is cast to java.util.ArrayList as the adapter's constructor
                    // requires; each response builds a new adapter that replaces any earlier one
                    // on both the activity and the RecyclerView.
                    val adapter = PrescriptionAdapter2(activity,preferences, uploadedPrescription as java.util.ArrayList<com.belnerix.customer.model.prescription.UploadedPrescription>)
                    preferences.adapter = adapter
                    recyclerView.adapter = adapter
                    recyclerView.isNestedScrollingEnabled = false
                    recyclerView.setHasFixedSize(true)
                    recyclerView.itemAnimator = DefaultItemAnimator()
                    preferences.adapter?.notifyDataSetChanged()
                }
            }
        } else {
            val binding: ActivityPrescriptionBinding = preferences.activityPrescriptionBinding
            binding.placeHolder.visibility = View.GONE
            // Only codes 500 to 599 show the server error view, e.g. 503; a 401 or 404 falls
            // through to callButton, like an empty result.
            if (response.code() in 500..599) {
                binding.serverErrorLayout.visibility = View.VISIBLE
                binding.callButton.visibility = View.GONE
            } else {
                binding.serverErrorLayout.visibility = View.GONE
                binding.callButton.visibility = View.VISIBLE
            }
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * A transport failure, such as no connection, gets the same views as an empty list.
     */
    override fun onFailure(call: Call<UploadedPrescriptionOutput>, t: Throwable) {
        val binding: ActivityPrescriptionBinding = activity.activityPrescriptionBinding
        binding.placeHolder.visibility = View.GONE
        binding.callButton.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }
}

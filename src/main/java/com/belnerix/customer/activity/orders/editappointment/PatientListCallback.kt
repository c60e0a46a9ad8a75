/*
 * Handles the patient-list result on the edit-appointment screen. The body is read only when c.q
 * returns true for the call and response and the PatientListOutput has a non-null status. In that
 * case, patients with no city_id, an empty one, or one equal to the stored CITYID are shown in the
 * recycler through a SelectPatientAdapter, which is also stored in details.addressAdapter. Every
 * other path, including a network failure, hides the loading layout and the list and shows the
 * error layout.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.patient.PatientListOutput

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PatientListCallback(
    private val loadingLayout:LinearLayout,
    private val errorLayout:RelativeLayout,
    private val recyclerView:RecyclerView,
    private val details: EditAppointmentDetails

):Callback<Any>{
    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        // A false result from c.q leads to the error layout, just as a network failure does.
        if (c.q(call, "call", response, "response")) {
            val output = response.body() as PatientListOutput

            // A null status shows the error layout and hides the list and the loading layout.
            if (output.status != null) {
                var patientList = (response.body() as PatientListOutput).patientList

                val filteredPatientList = ArrayList<PatientList>()

                // A body with no patientList leaves the filtered list empty, so the error layout
                // is shown.
                if (patientList != null && patientList.isNotEmpty()) {
                    // keep patients without a city or in the selected city
                    patientList.forEach { item ->
                        if (item!!.city_id == null || item.city_id == "") {
                            filteredPatientList.add(item)
                        } else {
                            // city_id is compared as text with the stored CITYID's string form:
                            // with CITYID 3, patients with city_id "3", "", null and "5" keep the
                            // first three, since an empty string counts as no city here.
                            if (item.city_id == details.preferences!!.getInt("CITYID").toString())
                                filteredPatientList.add(item)
                        }
                    }
                }

                if (filteredPatientList.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    errorLayout.visibility = View.GONE



                    // The filtered patients are copied into a new list, and that copy is what the
                    // adapter receives.
                    val itemList = ArrayList<PatientList>()
                    itemList.addAll(filteredPatientList)

                    if(itemList.isEmpty()){
                        loadingLayout.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                    } else {

                        recyclerView.layoutManager = LinearLayoutManager(
                            details,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        // The new adapter replaces any earlier one on the recycler and is kept in
                        // details.addressAdapter; the later notifyDataSetChanged asks it to redraw
                        // every row.
                        details.addressAdapter = SelectPatientAdapter(details,details, itemList)
                        recyclerView.adapter = details.addressAdapter
                        recyclerView.isNestedScrollingEnabled = false


                        recyclerView.setHasFixedSize(true)
                        recyclerView.itemAnimator = DefaultItemAnimator()

                        details.addressAdapter?.notifyDataSetChanged()
                    }
                } else {
                    loadingLayout.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    errorLayout.visibility = View.VISIBLE
                }
            } else {
                loadingLayout.visibility = View.GONE
                recyclerView.visibility = View.GONE
                errorLayout.visibility = View.VISIBLE
            }


        } else {
            loadingLayout.visibility = View.GONE
            recyclerView.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE
        }
    }

    override fun onFailure(
        call: Call<Any>,
        t: Throwable
    ) {
        loadingLayout.visibility = View.GONE
        recyclerView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
    }

}

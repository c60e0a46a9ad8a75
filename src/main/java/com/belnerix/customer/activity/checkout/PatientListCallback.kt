/*
 * Handles the result of an asynchronous patient-list request for the checkout screen by switching
 * between a progress view, the patient list and an empty view. A failed call, a response that
 * fails the opening check, a null status or no matching patients each hide the progress view and
 * the list and show the empty view. Otherwise patients are filtered against the city id stored in
 * the activity's preferences. The survivors are shown through a new SelectPatientAdapter, which is
 * stored on the activity and also receives the title, second list and footer views.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.patient.PatientListOutput

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PatientListCallback(private val activity: CheckoutActivity, private val patientRecycler: RecyclerView, private val progressView: LinearLayout, private val emptyView: RelativeLayout, private val titleView: AppCompatTextView, private val secondRecycler: RecyclerView, private val footerView: LinearLayout) :
    Callback<Any> {
    /**
     * Any transport failure ends in the empty state, and the throwable is neither inspected nor
     * reported.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        progressView.visibility = View.GONE
        patientRecycler.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The body is read only when this check passes; every other outcome falls through to the
        // empty state in the final else branch.
        if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")){
            val stationData: PatientListOutput = response.body() as PatientListOutput
            // Any non-null status counts as success, because its value is never compared to
            // anything.
            if (stationData.status != null){
                // A missing patient list is treated as an empty one, so it also ends in the empty
                // view.
                val fullList = stationData.patientList ?: ArrayList()
                val list: ArrayList<PatientList> = ArrayList()
                if (fullList.isNotEmpty()) {
                    for (item in fullList) {
                        // keep patients of the selected city and those without a city
                        if (item!!.city_id != null && item.city_id!=""){
                            // The stored city id is an Int, so it is turned into a string before
                            // comparing with item.city_id. For example, a stored 12 matches "12"
                            // but not "012".
                            if (item.city_id == activity.preferences!!.getInt(
                                    "CITYID").toString()){
                                list.add(item)
                            }
                        }else{
                            list.add(item)
                        }

                    }
                }
                if (list.isNotEmpty()) {
                    patientRecycler.visibility = View.VISIBLE
                    progressView.visibility = View.GONE
                    emptyView.visibility = View.GONE

                    val newCities = java.util.ArrayList<PatientList>()
                    newCities.addAll(list)

                    if (newCities.isEmpty()) {
                        progressView.visibility = View.GONE
                        patientRecycler.visibility = View.GONE
                        emptyView.visibility = View.VISIBLE
                    } else {
                        // The layout manager and adapter are rebuilt on every successful response,
                        // replacing whatever the list and the activity's patientAdapter held
                        // before.
                        patientRecycler.layoutManager = LinearLayoutManager(activity)
                        activity.patientAdapter = SelectPatientAdapter(
                            activity,
                            activity,
                            newCities,
                            titleView,secondRecycler,footerView
                        )
                        patientRecycler.adapter = activity.patientAdapter
                        patientRecycler.isNestedScrollingEnabled = false
                        // Fixed size tells the RecyclerView that item changes do not change its
                        // own size. Nested scrolling is turned off above, so an enclosing scroller
                        // moves the list.
                        patientRecycler.setHasFixedSize(true)
                        patientRecycler.itemAnimator = DefaultItemAnimator()
                        activity.patientAdapter?.notifyDataSetChanged()
                    }
                } else {
                    progressView.visibility = View.GONE
                    patientRecycler.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                }
            } else {
                progressView.visibility = View.GONE
                patientRecycler.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
        }else{
            progressView.visibility = View.GONE
            patientRecycler.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
    }

}

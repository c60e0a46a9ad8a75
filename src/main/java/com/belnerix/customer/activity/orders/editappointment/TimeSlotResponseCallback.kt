/*
 * Receives the reply to a time slot request and switches a dialog between three views: loading, a
 * placeholder, and the slot list. A successful reply with a non-empty slot list builds a
 * TimeSlotAdapter, stores it on details and shows the list. A network failure, an empty list or an
 * HTTP error shows the placeholder instead, and an HTTP error also raises a toast built from the
 * error body.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.model.timeslot.TimeSlot
import com.belnerix.customer.model.timeslot.TimeSlotOutput
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.widget.Toast

class TimeSlotResponseCallback : Callback<TimeSlotOutput>{
    val details: EditAppointmentDetails
    val loadingLayout: LinearLayout
    val placeHolderLayout: RelativeLayout
    val timeSlotList: RecyclerView
    constructor(loadingLayout: LinearLayout, placeHolderLayout: RelativeLayout, timeSlotList: RecyclerView, details: EditAppointmentDetails) : super() {
        this.details=details
        this.loadingLayout = loadingLayout
        this.placeHolderLayout = placeHolderLayout
        this.timeSlotList = timeSlotList
    }

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected
     * exception occurred creating the request or processing the response.
     */
    override fun onFailure(call: Call<TimeSlotOutput?>, t: Throwable) {
        // A network failure shows only the placeholder, with no toast.
        placeHolderLayout.visibility= View.VISIBLE
        loadingLayout.visibility= View.GONE
        timeSlotList.visibility= View.GONE
    }

    /**
     * Invoked for a received HTTP response.
     *
     *
     * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
     * Call [Response.isSuccessful] to determine if the response indicates success.
     */
    override fun onResponse(
        call: Call<TimeSlotOutput?>,
        response: Response<TimeSlotOutput?>
    ) {
        // c.g is given the call, the response and "authorization"; any non-null, non-empty string
        // it returns is passed with details.preferences and "USERTOKEN" to c.l. This runs before
        // the success check, so error replies reach it too.
        val token=ch.qos.logback.core.subst.c.g(call,"call",response,"response","authorization")
        if(token!=null&&token!=""){
            ch.qos.logback.core.subst.c.l(details.preferences,token,"USERTOKEN")
        }
        if(response.isSuccessful){
            // A null or empty timeSlot list counts as no slots and takes the placeholder branch.
            if(!response.body()!!.timeSlot.isNullOrEmpty()){
                val list = response.body()!!.timeSlot
                val arrayList=list as ArrayList<TimeSlot>
                loadingLayout.visibility= View.GONE
                placeHolderLayout.visibility= View.GONE
                timeSlotList.visibility= View.VISIBLE
                timeSlotList.layoutManager= LinearLayoutManager(details,LinearLayoutManager.VERTICAL,false)
                // The new adapter replaces any earlier one held in details.searchAdapter and is
                // bound to this dialog's list.
                details.searchAdapter= TimeSlotAdapter(details, details, arrayList)
                timeSlotList.adapter=details.searchAdapter
                timeSlotList.isNestedScrollingEnabled=false
                timeSlotList.setHasFixedSize(true)
                timeSlotList.itemAnimator=DefaultItemAnimator()
                details.searchAdapter?.notifyDataSetChanged()
            } else {
                placeHolderLayout.visibility= View.VISIBLE
                loadingLayout.visibility= View.GONE
                timeSlotList.visibility= View.GONE
            }
        } else {
            placeHolderLayout.visibility= View.VISIBLE
            loadingLayout.visibility= View.GONE
            timeSlotList.visibility= View.GONE
            // The error body is read as JSON. A message containing "Token" is swapped for a login
            // prompt, and any other non-empty message is shown as-is. A missing body, non-JSON
            // text or a missing message key throws and ends in the server-issue toast. Example:
            // {"message":"Token expired"} shows the login prompt.
            try {
                val error = response.errorBody()!!
                val jObjError = JSONObject(error.string())
                if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                    if (!jObjError.getString("message").contains("Token")) {
                        EditAppointmentDetails.showCustomToast( Toast(details),jObjError.getString("message").toString(),details)
                    } else {
                        EditAppointmentDetails.showCustomToast(Toast(details) ,details.resources.getString(R.string.please_login_the_account),details)
                    }
                }
            } catch (e: Exception) {
                EditAppointmentDetails.showCustomToast(Toast(details) ,details.resources.getString(R.string.server_issue_content),details)
            }
        }
    }

}

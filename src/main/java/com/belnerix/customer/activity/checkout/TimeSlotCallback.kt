/*
 * Handles the time-slot list response for CheckoutActivity by switching among a progress layout,
 * an error layout and the slot list. On every response it first hands a non-empty authorization
 * header and the activity's preferences to c.l. It then either fills the list with a new
 * TimeSlotAdapter, which it also stores on the activity, or shows the error layout with a toast
 * built from the server's error message. A failed call shows the error layout alone.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.model.timeslot.TimeSlot
import com.belnerix.customer.model.timeslot.TimeSlotOutput
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TimeSlotCallback(
    private val activity: CheckoutActivity,
    private val progressLayout: LinearLayout,
    private val errorLayout: RelativeLayout,
    private val recyclerView: RecyclerView,
    private val searchField: TextInputEditText
) : Callback<TimeSlotOutput> {

    override fun onResponse(call: Call<TimeSlotOutput>, response: Response<TimeSlotOutput>) {

        // Store the authorization header as the user token
        val tokenKey = "USERTOKEN"
        // This runs before the success check, so error responses are handled as well; a missing or
        // empty header is skipped.
        val tokenValue = response.headers()["authorization"]
        if (!tokenValue.isNullOrEmpty()) {
            ch.qos.logback.core.subst.c.l(activity.preferences, tokenValue, tokenKey)
        }

        if (response.isSuccessful) {
            val timeSlotList = response.body()!!.timeSlot
            if (!timeSlotList.isNullOrEmpty()) {
                // Success case
                progressLayout.visibility = View.GONE
                errorLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE

                recyclerView.layoutManager = LinearLayoutManager(activity)
                // The adapter is stored on activity.timeSlotAdapter and also attached to the list,
                // and it receives searchField. The cast needs the parsed list to be an ArrayList
                // and throws ClassCastException otherwise.
                activity.timeSlotAdapter =
                    TimeSlotAdapter(activity, activity, timeSlotList as ArrayList<TimeSlot>, searchField)
                recyclerView.adapter = activity.timeSlotAdapter
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.setHasFixedSize(true)
                recyclerView.setItemAnimator(DefaultItemAnimator())
                activity.timeSlotAdapter?.notifyDataSetChanged()
            } else {
                // Empty list → treat as error
                errorLayout.visibility = View.VISIBLE
                progressLayout.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }
        } else {
            // Error response from server
            errorLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.GONE
            recyclerView.visibility = View.GONE

            try {
                // A missing or non-JSON error body, or one with no message key, makes this block
                // throw, and the catch then shows the generic server-issue toast.
                val errorJson = JSONObject(response.errorBody()?.string() ?: "")

                val message = errorJson.getString("message")

                when {
                    message.isNullOrEmpty() -> {}

                    // The match is case-sensitive, so only messages containing "Token" get the
                    // login prompt; all other messages are shown as the server sent them.
                    message.contains("Token") -> {
                        CheckoutActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.please_login_the_account), activity)
                    }

                    else -> {
                        CheckoutActivity.showCustomToast(Toast(activity), errorJson.getString("message").toString(), activity)
                    }
                }
            } catch (e: Exception) {
                CheckoutActivity.showCustomToast(
                    Toast(activity),
                    activity.getString(R.string.server_issue_content),
                    activity
                )
            }
        }
    }

    /**
     * A failed call shows the error layout with no toast, unlike HTTP error responses.
     */
    override fun onFailure(call: Call<TimeSlotOutput>, t: Throwable) {
        errorLayout.visibility = View.VISIBLE
        progressLayout.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }
}

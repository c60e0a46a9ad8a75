/*
 * Handles two kinds of reply for the lab test details screen, chosen by id. With 0, the reply is a
 * status result for a change made with `val`. With any other id, the reply is a search result used
 * to find a lab test whose name appears in `val`. Both onResponse paths first pass the
 * authorization header through c.g and c.l. When no test can be matched, the code falls back to
 * the activity's pendingId. When that is also 0, the screen is replaced by TablayoutActivity with
 * type labTest.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.belnerix.customer.R
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.search.SearchOutput

import ch.qos.logback.core.subst.c

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LabTestDetailsCallback2(
    private val activity: LabTestDetailsActivity,
    private val `val`: String,
    private val id: Int
) : Callback<Any> {
    /**
     * With id 0 a failed request leaves the screen as it is; with any other id the same fallback
     * as an unsuccessful search runs.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(id) {
            0->{

            }
            else->{
                val pendingId = activity.pendingId
                if (pendingId != 0) activity.openLabTestDetails(pendingId)
                else {
                    activity.startActivity(Intent(activity, TablayoutActivity::class.java).putExtra("type", "labTest"))
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }

        }

    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(id) {
            0->{
                val respToken = c.g(call, "call", response, "response", "authorization")
                if (respToken != null && respToken != "") c.l(activity.preferences, respToken, "USERTOKEN")
                if (response.isSuccessful) {
                    // `val` is parsed as an Int here, so on this path it must hold digits.
                    activity.setSelectedId(`val`.toInt())
                    activity.refreshPrices()
                    activity.fetchLabTestDetails()
                    activity.updateViews()
                    activity.refreshDetails()
                    LabTestDetailsActivity.showCustomToast(Toast(activity), (response.body()!! as StatusResponse).message.toString(), activity)
                } else {
                    try {
                        // Any failure here lands in the catch and shows the generic server issue
                        // text. That covers a missing error body, text that is not JSON, or no
                        // "message" key. Messages that contain "Token" are not shown at all.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        if (jObjError.getString("message") != null && jObjError.getString("message") != ""
                            && !jObjError.getString("message").contains("Token")) LabTestDetailsActivity.showCustomToast(Toast(activity),jObjError.getString("message").toString(), activity)
                    } catch (e: Exception) {
                        LabTestDetailsActivity.showCustomToast(Toast(activity), activity.resources.getString(R.string.server_issue_content), activity)
                    }
                }
            }
            else->{
                val respTokenFromSearch = c.g(call, "call", response, "response", "authorization")
                if (respTokenFromSearch != null && respTokenFromSearch != "") c.l(activity.preferences, respTokenFromSearch, "USERTOKEN")
                if (response.isSuccessful) {
                    val searchOutput = response.body()!! as SearchOutput
                    if (searchOutput.packageAndTests != null && searchOutput.packageAndTests!!.labTestList != null && searchOutput.packageAndTests!!.labTestList!!.isNotEmpty()) {
                        var compareId = 0
                        for (packages in searchOutput.packageAndTests!!.labTestList!!) {
                            // Separators become spaces, so `val` "Lipid-Profile (Basic)" turns
                            // into "Lipid Profile  Basic ". The name "lipid profile" then matches,
                            // because the check ignores case.
                            val cmp = `val`.replace("-", " ")
                                .replace("/", " ").replace("(", " ")
                                .replace(")", " ").replace("&", " ")
                            // The loop does not stop at a match, so when several names match, the
                            // last one in the list wins.
                            if (cmp.contains(packages.name!!, true) && packages.id != null) {
                                compareId = packages.id!!
                            }
                        }
                        // A value of 0 means no name matched, so the button bar is hidden and the
                        // progress layout is shown instead of opening a test.
                        if (compareId != 0) {
                            activity.openLabTestDetails(compareId)
                            return
                        } else {
                            activity.activityLabTestDetailsScreenBinding.buttonBar.visibility = View.GONE
                            activity.activityLabTestDetailsScreenBinding.progressLayout.visibility = View.VISIBLE
                        }
                    } else {
                        // An empty or missing test list falls back to the pending id.
                        val pendingId = activity.pendingId
                        if (pendingId != 0) activity.openLabTestDetails(pendingId)
                        else {
                            activity.activityLabTestDetailsScreenBinding.buttonBar.visibility = View.GONE
                            activity.activityLabTestDetailsScreenBinding.progressLayout.visibility = View.VISIBLE
                        }
                    }
                } else {
                    val pendingId = activity.pendingId
                    if (pendingId != 0) activity.openLabTestDetails(pendingId)
                    else {
                        activity.startActivity(Intent(activity, TablayoutActivity::class.java).putExtra("type", "labTest"))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                }
            }

        }

    }
}

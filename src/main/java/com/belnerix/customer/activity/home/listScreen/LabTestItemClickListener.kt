/*
 * Handles clicks on a LabTestAdapter4 row by sending an AddtoCartItemInput for one LabTestDetails,
 * built from the adapter's appPreferences. The constructor that is called fixes mode: the one
 * taking the adapter first gives 1, and the one taking the details first gives 0. Mode 0 sends
 * only when status is "1" and goes through CheckoutUtils.requestWithToken. Mode 1 sends through a
 * different call. Each mode enqueues its request with its own result object, built from the
 * adapter, holder and activity.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput

class LabTestItemClickListener : View.OnClickListener {

    // selects which of the two click actions runs
    val mode: Int
    val adapter: LabTestAdapter4
    val labTestDetails: LabTestDetails
    val handler: LabTestViewHolder2
    val activity: LabTestDetailsActivity

    constructor(
        adapter: LabTestAdapter4,
        labTestDetails: LabTestDetails,
        handler: LabTestViewHolder2,
        activity: LabTestDetailsActivity
    ) {
        mode = 1
        this.adapter = adapter
        this.labTestDetails = labTestDetails
        this.handler = handler
        this.activity = activity
    }

    constructor(
        labTestDetails: LabTestDetails,
        activity: LabTestDetailsActivity,
        i: Int,
        adapter: LabTestAdapter4,
        handler: LabTestViewHolder2
    ) {
        mode = 0
        this.labTestDetails = labTestDetails
        this.activity = activity
        this.adapter = adapter
        this.handler = handler
    }

    override fun onClick(p0: View) {
        when (mode) {
            0 -> {
                if (labTestDetails.status != null && labTestDetails.status == "1") {
                    // the activity's static index is read but not used here
                    LabTestDetailsActivity.i

                    val input = AddtoCartItemInput()
                    input.city_id = adapter.appPreferences.getInt("CITYID")
                    // id!! throws NullPointerException when the details have no id; a null type is
                    // sent as "test".
                    input.product_id = labTestDetails.id!!
                    input.type = labTestDetails.type ?: "test"

                    CheckoutUtils.requestWithToken(
                        adapter.appPreferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        input
                    ).enqueue(com.google.firebase.messaging.p(adapter, activity, handler, labTestDetails, 7))
                }
            }
            else -> {
                // This branch has no status check, so it sends even for an item whose status is
                // not "1".
                val input = AddtoCartItemInput()
                input.city_id = adapter.appPreferences.getInt("CITYID")
                input.product_id = labTestDetails.id!!
                input.type = labTestDetails.type ?: "test"

                ch.qos.logback.core.subst.c.h(
                    adapter.appPreferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(),
                    input
                ).enqueue(com.facebook.internal.d(adapter, handler, activity, 17))
            }
        }
    }
}

package com.belnerix.customer.activity.home.listScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput

/**
 * Cart-button click for one frequent item. The constructor used fixes the mode for the listener's
 * lifetime, so the two buttons need two listener instances.
 */
class FrequentItemClickListener : View.OnClickListener {

    // 0: add-to-cart button, 1: added button
    val mode: Int
    val adapter: LabTestAdapter3
    val frequentDetails: FrequentListDetails
    val holder: RelevantLabTestViewHolder
    val activity: LabTestDetailsActivity

    /**
     * The argument order is what separates this overload from the mode 0 one. Reordering the
     * parameters would change which button gets which action.
     */
    constructor(
        adapter: LabTestAdapter3,
        frequentDetails: FrequentListDetails,
        holder: RelevantLabTestViewHolder,
        activity: LabTestDetailsActivity
    ) {
        mode = 1
        this.adapter = adapter
        this.frequentDetails = frequentDetails
        this.holder = holder
        this.activity = activity
    }

    /**
     * The Int argument only selects this overload and is never stored.
     */
    constructor(
        frequentDetails: FrequentListDetails,
        activity: LabTestDetailsActivity,
        i: Int,
        adapter: LabTestAdapter3,
        holder: RelevantLabTestViewHolder
    ) {
        mode = 0
        this.frequentDetails = frequentDetails
        this.activity = activity
        this.adapter = adapter
        this.holder = holder
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // In mode 0 an unavailable item (status null or anything but "1") ignores the
                // click. Mode 1 sends its request without this check.
                if (frequentDetails.status != null && frequentDetails.status == "1") {
                    // the activity's static index is read but not used here
                    LabTestDetailsActivity.i

                    val input = AddtoCartItemInput()
                    input.city_id = adapter.appPreferences.getInt("CITYID")
                    // Throws on an item with no id before any request is queued.
                    input.product_id = frequentDetails.id!!
                    // Items without a type are sent as "test".
                    input.type = frequentDetails.type ?: "test"

                    CheckoutUtils.requestWithToken(
                        adapter.appPreferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        input
                    ).enqueue(
                        androidx.work.impl.constraints.trackers.h(adapter, activity, holder, frequentDetails, 7)
                    )
                }
            }
            else -> {
                // Same input as mode 0, but the request goes through a different call and
                // callback.
                val input = AddtoCartItemInput()
                input.city_id = adapter.appPreferences.getInt("CITYID")
                input.product_id = frequentDetails.id!!
                input.type = frequentDetails.type ?: "test"

                ch.qos.logback.core.subst.c.h(
                    adapter.appPreferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(),
                    input
                ).enqueue(com.google.common.reflect.y(adapter, holder, activity, 16))
            }
        }
    }
}

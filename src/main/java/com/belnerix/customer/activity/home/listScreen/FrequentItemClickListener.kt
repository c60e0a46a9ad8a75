package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View

import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput

/**
 * Clicks on one frequent item. On the view-all list (LabTestViewallActivity) the two-argument
 * constructor fixes mode 0; mode 1 and any other mode act only when status is "1". On the details
 * page (LabTestDetailsActivity) the constructor used fixes the cart mode for the listener's
 * lifetime, so the two cart buttons need two listener instances.
 */
class FrequentItemClickListener : View.OnClickListener {
    val activity: LabTestViewallActivity?
    val details: FrequentListDetails
    val mode: Int

    // details-page cart buttons only
    val adapter: LabTestAdapter3?
    val holder: RelevantLabTestViewHolder?
    val detailsActivity: LabTestDetailsActivity?

    constructor(activity: LabTestViewallActivity, details: FrequentListDetails) {
        this.mode = 0
        this.activity = activity
        this.details = details
        this.adapter = null
        this.holder = null
        this.detailsActivity = null
    }

    constructor(details: FrequentListDetails, activity: LabTestViewallActivity, mode: Int) {
        this.mode = mode
        this.details = details
        this.activity = activity
        this.adapter = null
        this.holder = null
        this.detailsActivity = null
    }

    /**
     * The "added" button of the details page (cart mode 1). The argument order is what separates
     * this overload from the add-to-cart one. Reordering the parameters would change which button
     * gets which action.
     */
    constructor(
        adapter: LabTestAdapter3,
        frequentDetails: FrequentListDetails,
        holder: RelevantLabTestViewHolder,
        activity: LabTestDetailsActivity
    ) {
        mode = CART_ADDED
        this.adapter = adapter
        this.details = frequentDetails
        this.holder = holder
        this.detailsActivity = activity
        this.activity = null
    }

    /**
     * The add-to-cart button of the details page (cart mode 0). The Int argument only selects
     * this overload and is never stored.
     */
    constructor(
        frequentDetails: FrequentListDetails,
        activity: LabTestDetailsActivity,
        i: Int,
        adapter: LabTestAdapter3,
        holder: RelevantLabTestViewHolder
    ) {
        mode = CART_ADD
        this.details = frequentDetails
        this.detailsActivity = activity
        this.adapter = adapter
        this.holder = holder
        this.activity = null
    }

    override fun onClick(v: View?) {
        when (mode) {
            // bogo_details and name must be non-null here, since `!!` throws otherwise.
            0 -> ApiUtils.loadFreeProductsDialog(
                activity!!,
                details.bogo_details!!,
                details.name!!,
                "test"
            )
            1 -> if (details.status != null && details.status!!.equals("1")) {
                activity!!.startActivity(Intent(activity, LabTestDetailsActivity::class.java)
                    .putExtra("id", details.id))
                activity!!.overridePendingTransition(0, 0)
            }
            CART_ADD -> {
                // An unavailable item (status null or anything but "1") ignores the click. The
                // "added" button sends its request without this check.
                if (details.status != null && details.status == "1") {
                    // the activity's static index is read but not used here
                    LabTestDetailsActivity.i

                    val input = AddtoCartItemInput()
                    input.city_id = adapter!!.appPreferences.getInt("CITYID")
                    // Throws on an item with no id before any request is queued.
                    input.product_id = details.id!!
                    // Items without a type are sent as "test".
                    input.type = details.type ?: "test"

                    CheckoutUtils.requestWithToken(
                        adapter.appPreferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        input
                    ).enqueue(
                        androidx.work.impl.constraints.trackers.h(adapter, detailsActivity, holder, details, 7)
                    )
                }
            }
            CART_ADDED -> {
                // Same input as the add button, but the request goes through a different call and
                // callback.
                val input = AddtoCartItemInput()
                input.city_id = adapter!!.appPreferences.getInt("CITYID")
                input.product_id = details.id!!
                input.type = details.type ?: "test"

                ch.qos.logback.core.subst.c.h(
                    adapter.appPreferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(),
                    input
                ).enqueue(com.google.common.reflect.y(adapter, holder, detailsActivity, 16))
            }
            else -> if (details.status != null && details.status!!.equals("1")){
                LabTestViewallActivity.addToFavourite(activity!!, details.id!!.toString())
            }
        }
    }

    private companion object {
        const val CART_ADD = 10
        const val CART_ADDED = 11
    }
}

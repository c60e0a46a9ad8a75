/*
 * Casts its loosely typed fields according to mode to reach the screen, preferences and row
 * holder, then sends an add-to-cart request only for items whose status is "1". Mode 0 expects
 * HomeMainScreen, a LabTestAdapter2 as extra and a HomeLabTestViewHolder. Every other mode expects
 * LabTestViewallActivity, AppPreferences as extra and a LabTestViewHolder. The row position is
 * written to the activity before the request is enqueued.
 */
package com.belnerix.customer.activity.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.home.listScreen.LabTestViewHolder
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

/**
 * Adds a lab test to the cart from the home screen or from the lab test list
 */
class LabTestCartClickListener : View.OnClickListener {

    private val details: LabTestDetails
    /**
     * Holds a LabTestAdapter2 in mode 0 and an AppPreferences otherwise; if it does not match
     * mode, onClick throws ClassCastException.
     */
    private val extra: Any?

    private val position: Int

    private val viewHolder: RecyclerView.ViewHolder
    /**
     * Only 0 selects the home-screen branch; any other value, not just 1, selects the list-screen
     * branch.
     */
    private val mode: Int
    private val activity: AppCompatActivity

    constructor(
        details: LabTestDetails, activity: AppCompatActivity, position: Int,
        extra: Any?, holder: RecyclerView.ViewHolder, mode: Int
    ) {
        this.mode = mode
        this.activity = activity
        this.position = position
        this.extra = extra
        this.viewHolder = holder
        this.details = details
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = activity as HomeMainScreen
                // Named preferences but cast to LabTestAdapter2; its appPreferences supplies both
                // the city id and the preferences used with the "USERTOKEN" key.
                val preferences = extra as LabTestAdapter2
                val viewHolder = viewHolder as HomeLabTestViewHolder
                val item = details

                if (item.status != null) {
                    if (item.status == "1") {
                        activity.lastResponseCode = position

                        val addtoCartItemInput = AddtoCartItemInput()
                        addtoCartItemInput.city_id = preferences.appPreferences.getInt("CITYID")
                        // A null id throws NullPointerException here, after lastResponseCode has
                        // already been overwritten with this position.
                        addtoCartItemInput.product_id = item.id!!
                        addtoCartItemInput.type = "${item.type}"
                        val call = CheckoutUtils.requestWithToken(
                            preferences.appPreferences, "USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput
                        )
                        call.enqueue(com.google.firebase.messaging.p(preferences, activity, viewHolder, item, 5))
                    }
                }
            }

            else -> {
                val activity = activity as LabTestViewallActivity
                val preferences = extra as AppPreferences
                val viewHolder1 = viewHolder as LabTestViewHolder
                val item = details

                if (item.status != null) {
                    if (item.status == "1") {
                        // Recorded in pendingId before the request is built, so it is set even if
                        // a null id throws on the following lines.
                        activity.pendingId = position

                        val addtoCartItemInput = AddtoCartItemInput()
                        addtoCartItemInput.city_id = preferences.getInt("CITYID")
                        addtoCartItemInput.product_id = item.id!!
                        addtoCartItemInput.type = "${item.type}"
                        val call = CheckoutUtils.requestWithToken(
                            preferences, "USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput
                        )
                        call.enqueue(
                            androidx.work.impl.constraints.trackers.h(preferences, viewHolder1, activity, item, 8)
                        )
                    }
                }
            }
        }
    }
}

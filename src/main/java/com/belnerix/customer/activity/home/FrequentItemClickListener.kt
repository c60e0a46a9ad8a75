/*
 * Handles taps on the two cart buttons of a suggested-test row. It builds an AddtoCartItemInput
 * from the row's FrequentListDetails and enqueues a request made with the "USERTOKEN" preference.
 * The constructor chosen fixes the mode: putting item first gives mode 0, and putting preferences
 * first gives mode 1, so swapping the first two arguments changes behaviour. The holder and screen
 * are only handed on with the request, together with the stored preferences.
 */
package com.belnerix.customer.activity.home

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

class FrequentItemClickListener : View.OnClickListener {

    /**
     * Only 0 or 1, set by which constructor ran; onClick treats any value other than 0 as the
     * second branch.
     */
    private val mode: Int
    private val item: FrequentListDetails?
    private val preferences: AppPreferences
    private val holder: SuggestedTestViewHolder
    private val screen: HomeMainScreen

    constructor(
        item: FrequentListDetails?,
        preferences: AppPreferences,
        holder: SuggestedTestViewHolder,
        screen: HomeMainScreen
    ) {
        this.mode = 0
        this.item = item
        this.preferences = preferences
        this.holder = holder
        this.screen = screen
    }

    constructor(
        preferences: AppPreferences,
        item: FrequentListDetails?,
        holder: SuggestedTestViewHolder,
        screen: HomeMainScreen
    ) {
        this.mode = 1
        this.preferences = preferences
        this.item = item
        this.holder = holder
        this.screen = screen
    }


    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 adds the item only when it is available
            0 -> {
                if (item!!.status != null) {
                    if (item.status == "1") {
                        val addtoCartItemInput = AddtoCartItemInput()
                        // City id comes from the CITYID preference, and a null item id makes the
                        // !! throw NullPointerException before any request is built.
                        addtoCartItemInput.city_id = preferences.getInt("CITYID")
                        addtoCartItemInput.product_id = item.id!!
                        addtoCartItemInput.type = "${item.type}"
                        val call = CheckoutUtils.requestWithToken(
                            preferences, "USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput
                        )
                        call.enqueue(com.facebook.internal.d(preferences, holder, screen, 10))
                    }
                }
            }

            else -> {
                // Mode 1 skips the status check, so it sends the request for unavailable or
                // status-less items too, and it builds the call through a different helper than
                // mode 0.
                val addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id = preferences.getInt("CITYID")
                addtoCartItemInput.product_id = item!!.id!!
                addtoCartItemInput.type = "${item.type}"
                val call = ch.qos.logback.core.subst.c.h(
                    preferences, "USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput
                )
                call.enqueue(com.facebook.x(preferences, holder, screen, 11))
            }
        }
    }
}

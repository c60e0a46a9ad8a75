/*
 * Turns a tap on one item into an add-to-cart request. It does this only when the item's status is
 * the string "1". The constructor used sets the mode for the listener's whole life. The mode picks
 * the request call and the response callback, but both modes build the cart input the same way
 * from the stored preferences and the item details.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View

import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

import ch.qos.logback.core.subst.c

class AddToCartClickListener : View.OnClickListener {
    val details: FrequentListDetails
    val preferences: AppPreferences?
    val callback: SuggestedTestViewHolder
    val activity: LabTestViewallActivity
    /**
     * Either 0 or 1, set once by the constructor. Any value other than 0 takes the second path.
     */
    val mode: Int

    /**
     * Sets mode 0. Only the order of the last two arguments, activity before callback, separates
     * this overload from the next one.
     */
    constructor(
        details: FrequentListDetails,
        preferences: AppPreferences?,
        activity: LabTestViewallActivity,
        callback: SuggestedTestViewHolder
    ) {
        mode = 0
        this.details = details
        this.preferences = preferences
        this.activity = activity
        this.callback = callback
    }

    /**
     * Sets mode 1. Swapping the activity and callback arguments at a call site silently changes
     * which request path a click takes.
     */
    constructor(
        details: FrequentListDetails,
        preferences: AppPreferences?,
        callback: SuggestedTestViewHolder,
        activity: LabTestViewallActivity
    ) {
        mode = 1
        this.details = details
        this.preferences = preferences
        this.callback = callback
        this.activity = activity
    }

    override fun onClick(v: View?) {
        when (mode) {
            // A null status, or any text other than exactly "1", makes the tap do nothing.
            0 -> if (details.status != null && details.status!!.equals("1")) {
                val input = AddtoCartItemInput()
                // preferences is declared nullable, but !! throws here if it is null. A null
                // details.id throws on the next line.
                input.city_id = preferences!!.getInt("CITYID")
                input.product_id = details.id!!
                // A null type is not replaced here: toString turns it into the four-letter text
                // "null".
                input.type = details.type.toString()
                CheckoutUtils.requestWithToken(
                    preferences, "USERTOKEN",
                    ApiUtils.getApiService(), input
                ).enqueue(com.google.common.reflect.y(preferences, activity, callback, 17))
            }
            else -> if (details.status != null && details.status!!.equals("1")) {
            val input = AddtoCartItemInput()
            input.city_id = preferences!!.getInt("CITYID")
            input.product_id = details.id!!
            input.type = details.type.toString()
            c.h(
                preferences, "USERTOKEN",
                ApiUtils.getApiService(), input
            ).enqueue(com.facebook.x(preferences, callback, activity, 18))
        }
        }
    }
}

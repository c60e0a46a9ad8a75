/*
 * Handles a click on a frequent-test card by sending an add-to-cart request for that test, but
 * only when the test's status is "1". The two public constructors differ only in argument order,
 * and that order fixes the action: holder before activity gives 1, activity before holder gives 0.
 * Both actions build the same AddtoCartItemInput from the stored CITYID and the item's id and
 * type. They differ only in which helper receives prefs, the USERTOKEN key, the API service and
 * the payload, and in what is passed to enqueue.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

/**
 * The primary constructor is private, so action can only be 0 or 1, as chosen by the secondary
 * constructor that was called.
 */
class FrequentActionListener private constructor(val details: FrequentListDetails, val prefs : AppPreferences?,
                             val holder: SuggestedTestViewHolder2, val activity: FrequentLabTestViewallActivity, val action: Int)
    : View.OnClickListener {

    constructor(details: FrequentListDetails, prefs: AppPreferences?, holder: SuggestedTestViewHolder2, activity: FrequentLabTestViewallActivity)
            : this(details, prefs, holder, activity, 1)

    constructor(details: FrequentListDetails, prefs: AppPreferences?, activity: FrequentLabTestViewallActivity, holder: SuggestedTestViewHolder2)
            : this(details, prefs, holder, activity, 0)

    override fun onClick(p0: View?) {
        if (action == 0) {
            // Items whose status is null or anything other than "1" are ignored, so the click does
            // nothing.
            if (details.status != null && details.status =="1"){
                //=====add to cart with api payload=====
                val payload = AddtoCartItemInput()
                // prefs and details.id are asserted non-null here, so a null prefs or id throws
                // when an active item is clicked.
                payload.city_id = prefs!!.getInt("CITYID")
                payload.product_id = details.id!!
                // Kotlin's toString turns a null type into the text "null" rather than throwing.
                payload.type = details.type.toString()
                CheckoutUtils.requestWithToken(prefs, "USERTOKEN", ApiUtils.getApiService(), payload)
                    .enqueue(com.facebook.x(prefs, activity, holder, 15))
            }
        }
        else {
            if (details.status != null && details.status =="1"){
                //=====add to cart with api payload=====
                val payload = AddtoCartItemInput()
                payload.city_id = prefs!!.getInt("CITYID")
                payload.product_id = details.id!!
                payload.type = details.type.toString()
                ch.qos.logback.core.subst.c.h(prefs, "USERTOKEN", ApiUtils.getApiService(), payload)
                    .enqueue(com.facebook.internal.d(prefs, holder, activity, 15))
            }
        }
    }
}

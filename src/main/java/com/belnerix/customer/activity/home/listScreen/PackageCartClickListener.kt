/*
 * Sends an add-to-cart request for a package when its card is clicked. The two public constructors
 * differ only in whether details or prefs comes first, and that choice sets action to 0 or 1. Both
 * actions fill AddtoCartItemInput with the stored CITYID, the package id and its type. They then
 * pass prefs, the USERTOKEN key, the API service and the payload to a request helper and enqueue
 * the result. Action 0 first requires status "1"; action 1 sends without that check and through a
 * different helper.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences

class PackageCartClickListener private constructor(val details : PackageDetails, val prefs : AppPreferences?,
                               val adapter: PackageViewHolder, val activity: PackageDetailsActivity, val action: Int)
    : View.OnClickListener {

    constructor(details: PackageDetails, prefs: AppPreferences?, adapter: PackageViewHolder, activity: PackageDetailsActivity)
            : this(details, prefs, adapter, activity, 0)

    constructor(prefs: AppPreferences?, details: PackageDetails, adapter: PackageViewHolder, activity: PackageDetailsActivity)
            : this(details, prefs, adapter, activity, 1)

    override fun onClick(p0: View?) {
        if (action == 0) {
            if (details.status != null && details.status =="1"
            ) {
                //====addto cart payload & call api=========
                val payload = AddtoCartItemInput()
                payload.city_id = prefs!!.getInt("CITYID")
                payload.product_id = details.id!!
                // A null type falls back to "package", so a package with no type is sent as type
                // "package".
                payload.type = details.type ?: "package"
                CheckoutUtils.requestWithToken(prefs, "USERTOKEN", ApiUtils.getApiService(), payload)
                    .enqueue(com.google.common.reflect.y(prefs, adapter, activity, 18))
            }
        }
        else {
            //====addto cart payload & call api=========
            val payload = AddtoCartItemInput()
            // prefs and details.id are asserted non-null, so a click throws if either is missing.
            payload.city_id = prefs!!.getInt("CITYID")
            payload.product_id = details.id!!
            payload.type = details.type ?: "package"
            ch.qos.logback.core.subst.c.h(prefs, "USERTOKEN", ApiUtils.getApiService(), payload)
                .enqueue(com.facebook.internal.d(prefs, adapter, activity, 19))
        }
    }
}

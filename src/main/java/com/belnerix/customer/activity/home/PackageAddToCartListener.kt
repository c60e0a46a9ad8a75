/*
 * Sends a row's package in a request when one of its cart buttons is clicked. It builds an
 * AddtoCartItemInput from the CITYID preference and the package's id and type, then enqueues it
 * with an object made from the preferences, holder, screen and a code (12 in mode 0, 13 in mode
 * 1). The constructor's argument order sets the mode.
 */
package com.belnerix.customer.activity.home

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences

class PackageAddToCartListener : View.OnClickListener {
    /**
     * The details-first constructor leaves this at 0, and the preferences-first one sets it to 1.
     */
    private var mode = 0
    private val details: PackageDetails
    private val appPreferences: AppPreferences
    private val holder: PackageViewHolder
    private val container: HomeMainScreen

    constructor(
        details: PackageDetails,
        appPreferences: AppPreferences,
        holder: PackageViewHolder,
        container: HomeMainScreen
    ) {
        this.details = details
        this.appPreferences = appPreferences
        this.holder = holder
        this.container = container
    }

    constructor(
        appPreferences: AppPreferences,
        details: PackageDetails,
        holder: PackageViewHolder,
        container: HomeMainScreen
    ) {
        mode = 1
        this.details = details
        this.appPreferences = appPreferences
        this.holder = holder
        this.container = container
    }

    override fun onClick(view: View?) {
        when(mode){
            0->{
                // Mode 0 needs status "1", while mode 1 has no status check and sends whatever the
                // row holds.
                if (details.status != null && details.status == "1") {
                    val item = AddtoCartItemInput()
                    item.city_id = appPreferences.getInt("CITYID")
                    // A null id throws NullPointerException before anything is enqueued.
                    item.product_id = details.id!!
                    item.type = details.type.toString()
                    CheckoutUtils.requestWithToken(appPreferences, "USERTOKEN", ApiUtils.getApiService(), item).enqueue(com.facebook.internal.d(appPreferences,holder,container,12))

                }
            }else->{
                val item = AddtoCartItemInput()
                item.city_id = appPreferences.getInt("CITYID")
                item.product_id = details.id!!
                item.type = details.type.toString()
                ch.qos.logback.core.subst.c.h(appPreferences, "USERTOKEN", ApiUtils.getApiService(), item).enqueue(com.facebook.x(appPreferences,holder,container,13))
            }
        }
    }
}

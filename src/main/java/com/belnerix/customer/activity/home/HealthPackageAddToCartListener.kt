/*
 * Handles a click on a health package's cart button. It builds an AddtoCartItemInput from the
 * package's id and type and the stored CITYID, then enqueues a request with an object made from
 * the preferences, holder, screen and 13. The constructor's argument order fixes the mode, and the
 * mode picks how the request is built. Nothing is sent unless the package status is "1".
 */
package com.belnerix.customer.activity.home

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

class HealthPackageAddToCartListener : View.OnClickListener {
    private var healthPackage: HealthPackage
    private var screen: HomeMainScreen
    private var appPreferences: AppPreferences
    private var holder: HealthPackageViewHolder
    /**
     * The first constructor leaves this at 0 and the second sets it to 1; onClick treats any
     * non-zero value like 1.
     */
    private var action = 0

    constructor(
        healthPackage: HealthPackage,
        screen: HomeMainScreen,
        appPreferences: AppPreferences,
        holder: HealthPackageViewHolder
    ) {
        this.healthPackage = healthPackage
        this.screen = screen
        this.appPreferences = appPreferences
        this.holder = holder
    }

    /**
     * This takes the same four values as the first constructor in a different order, and Kotlin
     * chooses the overload by argument types. Passing preferences before holder and screen
     * therefore switches the listener to mode 1.
     */
    constructor(
        healthPackage: HealthPackage,
        appPreferences: AppPreferences,
        holder: HealthPackageViewHolder,
        screen: HomeMainScreen
    ) {
        this.healthPackage = healthPackage
        this.appPreferences = appPreferences
        this.holder = holder
        this.screen = screen
        action = 1
    }

    override fun onClick(view: View?) {
        when(action){
            0->{
                // A null status, or any value other than "1", makes the click do nothing in either
                // mode.
                if (healthPackage.status != null && healthPackage.status == "1") {
                    // This is cleared only in mode 0, before the request is enqueued; mode 1
                    // leaves it untouched.
                    screen.lastResponseCode = null
                    val item = AddtoCartItemInput()
                    item.city_id = appPreferences.getInt("CITYID")
                    // A null package id throws NullPointerException here, before any request is
                    // made.
                    item.product_id = healthPackage.id!!
                    item.type = healthPackage.type.toString()
                    CheckoutUtils.requestWithToken(
                        appPreferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        item
                    ).enqueue(com.facebook.internal.d(appPreferences,holder,screen,13))
                }
            }
            else->{
                if (healthPackage.status != null && healthPackage.status == "1") {
                val item = AddtoCartItemInput()
                item.city_id = appPreferences.getInt("CITYID")
                item.product_id = healthPackage.id!!
                item.type = healthPackage.type.toString()
                    ch.qos.logback.core.subst.c.h(
                        appPreferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        item
                    ).enqueue(com.google.common.reflect.y(appPreferences,holder,screen,13))
            }
            }
        }
    }
}

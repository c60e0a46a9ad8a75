/*
 * Handles taps on a package row's add and added buttons. The constructor used fixes the action.
 * Both actions act only when status is "1" and otherwise ignore the tap. Each builds an
 * AddtoCartItemInput from the CITYID preference and the package's id and type, then enqueues it
 * with the holder and activity passed to the callback. Action 0 first clears the activity's
 * pendingPackageId and sends through CheckoutUtils.requestWithToken. Every other action sends
 * through a different call and callback.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

/**
 * (package, activity, prefs, holder) gives action 0, and (package, prefs, holder, activity) gives
 * action 1. Nothing changes the action afterwards.
 */
class PackageCartClickListener : View.OnClickListener{
    private val healthPackage:HealthPackage
    private val action:Int
    private val activity:FavouriteScreenActivity
    private val appPreferences: AppPreferences
    private val holder: PackageViewHolder
    constructor(healthPackage: HealthPackage, activity:FavouriteScreenActivity,appPreferences: AppPreferences,holder: PackageViewHolder) {
        this.action = 0
        this.healthPackage  = healthPackage
        this.activity = activity
        this.appPreferences = appPreferences
        this.holder = holder
    }

    constructor(healthPackage: HealthPackage, appPreferences: AppPreferences,holder: PackageViewHolder, activity:FavouriteScreenActivity) {
        this.action = 1
        this.healthPackage  = healthPackage
        this.appPreferences  = appPreferences
        this.holder = holder
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (action) {
            0->if (healthPackage.status != null) {
                if (healthPackage.status == "1") {
                    // With pendingPackageId null, the lab-test adapter hides suggestions on every
                    // row at its next bind.
                    activity.pendingPackageId = null
                    val addtoCartItemInput = AddtoCartItemInput()
                    addtoCartItemInput.city_id = appPreferences.getInt("CITYID")
                    // Throws NullPointerException when the package has no id.
                    addtoCartItemInput.product_id = healthPackage.id!!
                    addtoCartItemInput.type = healthPackage.type.toString()
                    CheckoutUtils.requestWithToken(appPreferences,"USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput).enqueue(
                        com.facebook.x(appPreferences,holder,activity,23)
                        )
                }
            }
            else->if (healthPackage.status != null) {
                // A null status or one other than "1" sends nothing.
                if (healthPackage.status == "1") {
                    val addtoCartItemInput = AddtoCartItemInput()
                    addtoCartItemInput.city_id = appPreferences.getInt("CITYID")
                    addtoCartItemInput.product_id = healthPackage.id!!
                    addtoCartItemInput.type = healthPackage.type.toString()
                    ch.qos.logback.core.subst.c.h(appPreferences,"USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput).enqueue(
                        com.facebook.internal.d(
                                appPreferences,
                                holder,
                                activity,
                                23
                            )
                    )
                }
            }
        }
    }
}

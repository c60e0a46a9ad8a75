/*
 * Handles a tap on a favourite package card by sending an add-to-cart request, but only for
 * packages whose status is "1". The constructor used decides the mode: the one taking the activity
 * before the preferences gives 0, the other gives 1. onClick branches on that mode. Each branch
 * builds the same AddtoCartItemInput from the stored "CITYID", the package id and the package
 * type. It then enqueues the request with a callback that receives the preferences, the view
 * holder and the activity.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.HealthPackage
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

// mode 0 and mode 1 send the add-to-cart request through different helpers and callbacks
class AddToCartClickListener3 : View.OnClickListener {
    /**
     * Set only by the constructors to 0 or 1; any value other than 0 would take the else branch.
     */
    val mode: Int
    val healthPackage: HealthPackage
    val activity: FavouritePackagesScreenActivity
    val preferences: AppPreferences?
    val holder: PackageViewHolder2

    constructor(healthPackage: HealthPackage, activity: FavouritePackagesScreenActivity, preferences: AppPreferences?, holder: PackageViewHolder2) {
        mode = 0
        this.healthPackage = healthPackage
        this.activity = activity
        this.preferences = preferences
        this.holder = holder
    }

    /**
     * Same parameters as the first constructor in a different order, which is what selects mode 1.
     */
    constructor(healthPackage: HealthPackage, preferences: AppPreferences?, holder: PackageViewHolder2, activity: FavouritePackagesScreenActivity) {
        mode = 1
        this.healthPackage = healthPackage
        this.preferences = preferences
        this.holder = holder
        this.activity = activity
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // A null status, or any status other than "1", skips the request, so the tap does
                // nothing.
                if (healthPackage.status != null && healthPackage.status.equals("1")) {
                    val addtoCartItemInput = AddtoCartItemInput()
                    // preferences is nullable but forced with !!, so a null preferences throws
                    // here; a null package id throws on the next line.
                    addtoCartItemInput.city_id = preferences!!.getInt("CITYID")
                    addtoCartItemInput.product_id = healthPackage.id!!
                    addtoCartItemInput.type = healthPackage.type.toString()

                    val availableTestResponseCallback =
                        CheckoutUtils.requestWithToken(preferences, "USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput)

                    // The holder and activity go to the callback so it can act on this card and
                    // screen once the response arrives; 21 is passed through unchanged.
                    availableTestResponseCallback.enqueue(com.facebook.internal.d(preferences, holder, activity, 21))
                }
            }
            else -> {
                if (healthPackage.status != null && healthPackage.status.equals("1")) {
                    val addtoCartItemInput = AddtoCartItemInput()
                    addtoCartItemInput.city_id = preferences!!.getInt("CITYID")
                    addtoCartItemInput.product_id = healthPackage.id!!
                    addtoCartItemInput.type = healthPackage.type.toString()

                    val availableTestResponseCallback =
                        ch.qos.logback.core.subst.c.h(preferences, "USERTOKEN", ApiUtils.getApiService(), addtoCartItemInput)

                    availableTestResponseCallback.enqueue(com.google.common.reflect.y(preferences, holder, activity, 21))
                }
            }
        }
    }
}

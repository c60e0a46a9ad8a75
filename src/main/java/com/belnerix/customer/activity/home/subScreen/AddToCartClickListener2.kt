/*
 * Click handler for an add-to-cart control on the favourite lab tests screen. When the item is
 * available, it builds an AddtoCartItemInput from the FrequentListDetails and enqueues it, with
 * kind choosing the request helper and the callback.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

class AddToCartClickListener2(
    var item: FrequentListDetails, var appPreferences: AppPreferences?,
    var viewHolder: LabTestViewHolder,
    private var activity: FavouriteLabTestsScreenActivity,
    private var kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only a status of exactly "1" sends anything; null or any other value makes the click a
        // no-op.
        if (item.status != null && item.status!! == "1") {
            val add_item = AddtoCartItemInput()
            // appPreferences is nullable in the constructor, so a null here throws
            // NullPointerException, as does a null item.id below. The city id read from "CITYID"
            // goes into the request.
            val preferences = appPreferences!!
            add_item.city_id = preferences.getInt("CITYID")
            add_item.product_id = item.id!!
            add_item.type = item.type.toString()

            // Both modes send the same request, through different helpers and callbacks
            if (kind == 0) {
                val callAddToCart = CheckoutUtils.requestWithToken(
                    preferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(), add_item
                )
                // Both branches hand the callback the same preferences, view holder and activity,
                // plus the constant 20.
                callAddToCart.enqueue(
                    com.facebook.internal.d(
                        preferences,
                        viewHolder,
                        activity,
                        20
                    )
                )
            } else {
                val callAddToCart = ch.qos.logback.core.subst.c.h(
                    preferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(), add_item
                )
                callAddToCart.enqueue(
                    com.google.common.reflect.y(
                        preferences,
                        viewHolder,
                        activity,
                        20
                    )
                )
            }
        }
    }

}

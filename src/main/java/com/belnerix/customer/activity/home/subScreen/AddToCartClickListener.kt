/*
 * Turns a tap on a favourite item's cart control into one add-to-cart network request. The request
 * body carries the saved city id, the item's id and its type. The mode fixed at construction picks
 * both the request builder and the callback. Each callback receives the preferences, the view
 * holder, the activity and the number 22, and nothing is sent unless the item's status is "1".
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import com.facebook.internal.d
import com.facebook.x

/**
 * Click handler that sends one add-to-cart request for a favourite item. Mode 0 builds the call
 * with CheckoutUtils.requestWithToken; any other mode uses c.h.
 */
class AddToCartClickListener(
    private val frequentItem: FrequentListDetails,
    private val appPreferences: AppPreferences,
    private val viewHolder: SuggestedTestViewHolder,
    private val activity: FavouriteScreenActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Only status "1" sends a request; a null or any other status makes the tap do
                // nothing.
                if (frequentItem.status != null && frequentItem.status == "1") {
                    val catItem = AddtoCartItemInput()
                    catItem.city_id = appPreferences.getInt("CITYID")
                    // A null item id throws NullPointerException here, when the row is tapped.
                    catItem.product_id = frequentItem.id!!
                    catItem.type = frequentItem.type.toString()

                    val apiService = ApiUtils.getApiService()
                    val call = CheckoutUtils.requestWithToken(
                        appPreferences, "USERTOKEN", apiService, catItem
                    )

                    // enqueue returns at once, and x handles the reply; x is built from the same
                    // preferences, holder and activity this listener captured.
                    call.enqueue(
                        x(
                            appPreferences,
                            viewHolder,
                            activity,
                            22
                        )
                    )
                }
            }

            else -> {
                // This branch has the same status guard and request body as mode 0. Only the
                // builder, c.h, and the callback, d, differ.
                if (frequentItem.status != null && frequentItem.status == "1") {
                    val catItem = AddtoCartItemInput()
                    catItem.city_id = appPreferences.getInt("CITYID")
                    catItem.product_id = frequentItem.id!!
                    catItem.type = frequentItem.type.toString()

                    val apiService = ApiUtils.getApiService()
                    val call = c.h(
                        appPreferences, "USERTOKEN", apiService, catItem
                    )

                    call.enqueue(
                        d(
                            appPreferences,
                            viewHolder,
                            activity,
                            22
                        )
                    )
                }
            }
        }

    }
}

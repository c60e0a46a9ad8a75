/*
 * Handles taps on a search package row's cart button. Both branches do nothing unless status is
 * "1". When it is, they clear activity.selectedPosition and build an AddtoCartItemInput from the
 * stored CITYID and the package id and type. The branches differ only in the call that sends the
 * input and in the callback object given to enqueue.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.search.PackageList
import com.belnerix.customer.service.AppPreferences

class PackageCartClickListener2 : View.OnClickListener {
    private lateinit var packageItem: PackageList
    private lateinit var activity: SearchScreenActivity
    /**
     * This field is nullable, yet both branches dereference it with !!, so tapping an available
     * package with no preferences throws NullPointerException.
     */
    private var preferences: AppPreferences? = null
    private lateinit var cartState: PackageListViewHolder

    /**
     * Only 0 is handled on its own; every other value takes the else branch.
     */
    private var action:Int = 0

    constructor(
        packageItem: PackageList, activity: SearchScreenActivity, preferences: AppPreferences?,
        cartState: PackageListViewHolder, action: Int
    ) {
        this.packageItem = packageItem
        this.activity = activity
        this.preferences = preferences
        this.cartState = cartState
        this.action = action
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (packageItem.status != null && packageItem.status == "1") {
                    // Clearing this makes SearchLabTestAdapter hide the suggestions panel in every
                    // row on their next bind.
                    activity.selectedPosition = null
                    // Action 0 goes through CheckoutUtils.requestWithToken with the stored CITYID.
                    // packageItem.id must be non-null.
                    CheckoutUtils.requestWithToken(
                        preferences!!,
                        "USERTOKEN",
                        ApiUtils.apiService,
                        AddtoCartItemInput().apply {
                            city_id = preferences!!.getInt(
                                "CITYID"
                            )
                            product_id = packageItem.id!!
                            // Calling toString on a null type yields the text "null" rather than
                            // failing.
                            type = packageItem.type.toString()
                        }).enqueue(
                        com.google.common.reflect.y(preferences, cartState, activity, 24)
                    )
                }
            }

            else -> {
                if (packageItem.status != null && packageItem.status == "1") {
                    activity.selectedPosition = null
                    // This sends the same input as action 0, but through c.h with the "USERTOKEN"
                    // key.
                    c.h(
                        preferences!!,
                        "USERTOKEN",
                        ApiUtils.apiService,
                        AddtoCartItemInput().apply {
                            city_id = preferences!!.getInt(
                                "CITYID"
                            )
                            product_id = packageItem.id!!
                            type = packageItem.type.toString()
                        }).enqueue(
                        com.facebook.x(
                            preferences,
                            cartState,
                            activity,
                            25
                        )
                    )
                }
            }
        }
    }
}

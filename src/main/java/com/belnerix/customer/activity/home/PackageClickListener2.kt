/*
 * A click listener that fills an AddtoCartItemInput from a PackageDetails' id and type plus the
 * saved city id, then enqueues a call built with the stored "USERTOKEN" key. The constructor picks
 * the mode, and the two constructors differ only in whether the package or the preferences come
 * first. Mode 0 sends only for packages whose status is "1", while mode 1 sends regardless of
 * status. Both modes build the same input but use different call helpers and callbacks, each given
 * the preferences, holder, screen and 14.
 */
package com.belnerix.customer.activity.home

import android.view.View

import ch.qos.logback.core.subst.c

import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences
import com.facebook.x
import com.google.common.reflect.y

class PackageClickListener2 : View.OnClickListener {
    val packageDetails: PackageDetails
    /**
     * Nullable, yet every click that reaches a request dereferences it with !!. It must therefore
     * be non-null in mode 1, and in mode 0 whenever the package is available.
     */
    val appPreferences: AppPreferences?
    val viewHolder: HomePackageViewHolder?
    val homeScreen: HomeMainScreen?

    // 0: add to cart only when the package is available, otherwise always add
    val mode: Int

    constructor(
        packageDetails: PackageDetails,
        appPreferences: AppPreferences?,
        viewHolder: HomePackageViewHolder?,
        homeScreen: HomeMainScreen?
    )  {
        // Putting the package first selects this constructor and mode 0; putting the preferences
        // first selects the other constructor and mode 1.
        mode = 0
        this.packageDetails = packageDetails
        this.appPreferences = appPreferences
        this.viewHolder = viewHolder
        this.homeScreen = homeScreen
    }

    constructor(
        appPreferences: AppPreferences?,
        packageDetails: PackageDetails,
        viewHolder: HomePackageViewHolder?,
        homeScreen: HomeMainScreen?
    ) {
        mode = 1
        this.appPreferences = appPreferences
        this.packageDetails = packageDetails
        this.viewHolder = viewHolder
        this.homeScreen = homeScreen
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // A null status or any value other than "1" makes the click do nothing, so null
                // preferences go untouched in that case.
                if (packageDetails.status != null) {
                    if (packageDetails.status == "1") {
                        val addtoCartItemInput: AddtoCartItemInput = AddtoCartItemInput()
                        addtoCartItemInput.city_id = appPreferences!!.getInt("CITYID")
                        // id!! throws NullPointerException when the package has no id.
                        addtoCartItemInput.product_id = packageDetails.id!!
                        addtoCartItemInput.type = packageDetails.type.toString()
                        // Mode 0 builds the call with CheckoutUtils.requestWithToken and enqueues
                        // callback x. Mode 1 uses c.h and callback y with the same arguments.
                        val call = CheckoutUtils.requestWithToken(
                            appPreferences,
                            "USERTOKEN",
                            ApiUtils.getApiService(),
                            addtoCartItemInput
                        )
                        call.enqueue(x(
                            appPreferences,
                            viewHolder,
                            homeScreen,
                            14
                        ))
                    }
                }
            }
            else -> {
                // No status check here, so packages of any status are sent.
                val addtoCartItemInput: AddtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id = appPreferences!!.getInt("CITYID")
                addtoCartItemInput.product_id = packageDetails.id!!
                addtoCartItemInput.type = packageDetails.type.toString()
                val call = c.h(
                    appPreferences,
                    "USERTOKEN",
                    ApiUtils.getApiService(),
                    addtoCartItemInput
                )
                call.enqueue(y(
                    appPreferences,
                    viewHolder,
                    homeScreen,
                    14
                ))
            }
        }
    }
}

/*
 * Sends an add-to-cart request for one package when its view is clicked, with the mode given at
 * construction choosing the request helper and the response handler. Both branches build the same
 * cart input from the package's id and type and the stored city id, and neither sends anything
 * unless the package status is "1".
 */
package com.belnerix.customer.fragment.packageTest

import android.view.View
import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences
import com.google.common.reflect.y

class AddToCartClickListener(
    private val details: PackageDetails,
    private val preferences: AppPreferences?,
    private val fragment: PackageFragment,
    private val updateCallback: PackageListViewHolder,
    private val mode: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0->{
                if (details.status != null && details.status == "1") {
                    val addtoCartItemInput = AddtoCartItemInput()
                    // Both preferences and the package id are force-unwrapped, so a null in either
                    // throws when an active package is clicked.
                    addtoCartItemInput.city_id = preferences!!.getInt("CITYID")
                    addtoCartItemInput.product_id = details.id!!
                    addtoCartItemInput.type = details.type.toString()
                    val response = CheckoutUtils.requestWithToken(
                        preferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        addtoCartItemInput
                    )
                    response.enqueue(
                        y(preferences,fragment,updateCallback,29)
                    )
                }
            }
            else->{
                if (details.status != null && details.status == "1") {
                    val addtoCartItemInput = AddtoCartItemInput()
                    addtoCartItemInput.city_id = preferences!!.getInt("CITYID")
                    addtoCartItemInput.product_id = details.id!!
                    addtoCartItemInput.type = details.type.toString()

                    // Every mode other than 0 comes here; the response goes to CartResponseHandler
                    // with the same fragment and view holder that the first branch passes to its
                    // handler.
                    c.h(
                        preferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        addtoCartItemInput
                    ).enqueue(CartResponseHandler(preferences,fragment,updateCallback,0))
                }
            }
        }
    }
}

/*
 * Sends an AddtoCartItemInput for one PackageDetails when its status is "1", using the CITYID and
 * USERTOKEN entries of the given preferences. mode picks between two request paths. Each path is
 * enqueued with its own result object, built from the preferences, the PackageViewHolder2 and the
 * activity. A status other than "1", including null, makes the click do nothing.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.service.AppPreferences

class PackageActionClickListener(val details: PackageDetails, val preferences: AppPreferences?,
                                 val adapter: PackageViewHolder2, val activity: PackageViewallActivity,
                                 val mode: Int
):View.OnClickListener{
    override fun onClick(p0: View){
        when (mode)
        {
            // Mode 0 goes through CheckoutUtils.requestWithToken. Any other mode uses the other call
            // and a different callback.
            0 ->
            {
                if (details.status != null && details.status == "1")
                {
                    val addtoCartItemInput = AddtoCartItemInput()
                    // A null preferences throws NullPointerException here, and a null id does the
                    // same on the next line.
                    addtoCartItemInput.city_id = preferences!!.getInt("CITYID")
                    addtoCartItemInput.product_id = details.id!!
                    // type goes through toString() with no default, so a null type is sent as the
                    // text "null", where the lab test listeners fall back to "test".
                    addtoCartItemInput.type = details.type.toString()

                    CheckoutUtils.requestWithToken(preferences,"USERTOKEN",ApiUtils.getApiService(),
                                                addtoCartItemInput).enqueue(
                        com.google.common.reflect.y(preferences, adapter, activity, 19))
                }
            }
            else ->
            {
                if (details.status != null && details.status == "1")
                {
                    val addtoCartItemInput = AddtoCartItemInput()
                    addtoCartItemInput.city_id = preferences!!.getInt("CITYID")
                    addtoCartItemInput.product_id = details.id!!
                    addtoCartItemInput.type = details.type.toString()

                    ch.qos.logback.core.subst.c.h(preferences,"USERTOKEN",ApiUtils.getApiService(),
                        addtoCartItemInput).enqueue(
                        com.facebook.x(preferences, adapter, activity, 20))
                }
            }
        }
    }
}

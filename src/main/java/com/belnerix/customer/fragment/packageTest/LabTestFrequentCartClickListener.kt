/*
 * Handles cart taps on a suggested-test card, with the mode given to the constructor choosing the
 * call and callback. In either mode the tap does nothing unless the FrequentListDetails status is
 * "1". Otherwise it builds an AddtoCartItemInput from the stored CITYID int and the entry's id and
 * type, then enqueues the call made from it. Mode 0 goes through CheckoutUtils.requestWithToken
 * with y and 28. Every other mode goes through c.h with x and 29, and both callbacks receive the
 * SuggestedTestViewHolder.
 */
package com.belnerix.customer.fragment.packageTest

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences

class LabTestFrequentCartClickListener: View.OnClickListener {
    val appPreferences: AppPreferences
    val fragment: LabTestFragment
    val holder: SuggestedTestViewHolder
    val details: FrequentListDetails
    /**
     * 0 selects the first branch; any other value selects the second.
     */
    val mode: Int
     constructor(details: FrequentListDetails,appPreferences: AppPreferences,fragment: LabTestFragment,holder: SuggestedTestViewHolder,mode:Int){
         this.details=details
        this.appPreferences=appPreferences
        this.fragment=fragment
        this.holder=holder
        this.mode=mode
     }

    override fun onClick(v: View?) {
        when(mode){
            0->{
                details.let {details->
                    if(details.status!=null&&details.status=="1") {
                        val input = AddtoCartItemInput()
                        input.city_id = appPreferences.getInt("CITYID")
                        // id!! throws NullPointerException when an available entry has no id, in
                        // both branches.
                        input.product_id = details.id!!
                        input.type = details.type.toString()
                        CheckoutUtils.requestWithToken(
                            appPreferences,
                            "USERTOKEN",
                            ApiUtils.getApiService(),
                            input
                        ).enqueue(
                            com.google.common.reflect.y(
                                appPreferences,
                                fragment,
                                holder,
                                28
                            )
                        )
                    }
                }
            }
            else->{
                details.let {details->
                    if(details.status!=null&&details.status=="1") {
                        val input = AddtoCartItemInput()
                        input.city_id = appPreferences.getInt("CITYID")
                        input.product_id = details.id!!
                        input.type = details.type.toString()
                        ch.qos.logback.core.subst.c.h(
                            appPreferences,
                            "USERTOKEN",
                            ApiUtils.getApiService(),
                            input
                        ).enqueue(
                            com.facebook.x(
                                appPreferences,
                                fragment,
                                holder,
                                29
                            )
                        )
                    }
                }
            }
        }
    }
}

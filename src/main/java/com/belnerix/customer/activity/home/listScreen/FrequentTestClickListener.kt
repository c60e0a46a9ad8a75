/*
 * Sends an add-to-cart request for one item when its view is clicked, taking one of two paths
 * fixed by the constructor. The first constructor sets mode 0, which sends only for status "1".
 * The second sets mode 1, which sends without checking status. Both read the city id and
 * preferences from host at click time and pass the reply to a handler built with host, activity
 * and callback.
 */
package com.belnerix.customer.activity.home.listScreen

import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput

class FrequentTestClickListener : View.OnClickListener  {
    private val mode : Int
    private val details :FrequentListDetails
    private val activity: FrequentLabTestViewallActivity
    private val host:FrequentLabTestAdapter2
    private val callback: ItemViewHolder

    constructor(
        details: FrequentListDetails,
        activity: FrequentLabTestViewallActivity,
        mode: Int,
        host: FrequentLabTestAdapter2,
        callback: ItemViewHolder
    ) {
        // The int argument is ignored; this constructor always selects the status-checked path.
        this.mode = 0
        this.details = details
        this.activity = activity
        this.host = host
        this.callback = callback
    }


    /**
     * Putting host first selects this constructor and mode 1.
     */
    constructor(
        host:FrequentLabTestAdapter2,
        details: FrequentListDetails,
        callback: ItemViewHolder,
        activity: FrequentLabTestViewallActivity
    )  {
        this.host = host
        this.mode = 1
        this.details = details
        this.callback = callback
        this.activity = activity

    }



    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                // In mode 0, a null or non-"1" status makes the click do nothing.
                if (details.status != null) {
                    if (details.status == "1") {
                        val addtoCartItemInput = AddtoCartItemInput()
                        addtoCartItemInput.city_id =
                            host.appPreferences.getInt("CITYID")
                        addtoCartItemInput.product_id = details.id!!
                        // A null type is sent as "test". A null id throws NullPointerException
                        // through !!.
                        addtoCartItemInput.type = details.type ?: "test"

                        val mAPIService = ApiUtils.getApiService()
                        val call =
                            CheckoutUtils.requestWithToken(
                                host.appPreferences,
                                "USERTOKEN",
                                mAPIService,
                                addtoCartItemInput
                            )
                        // Only this path also hands details to the reply handler.
                        call.enqueue(com.google.firebase.messaging.p(host, activity, callback, details, 6))
                    }
                }
                return

            }

            else -> {

                val addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id =
                    host.appPreferences.getInt("CITYID")
                addtoCartItemInput.product_id = details.id!!
                addtoCartItemInput.type = details.type ?: "test"

                val mAPIService = ApiUtils.getApiService()
                // Mode 0 builds its call with CheckoutUtils.requestWithToken; this path uses a
                // different helper with the same preferences, key and input.
                val call =
                    ch.qos.logback.core.subst.c.h(
                        host.appPreferences,
                        "USERTOKEN",
                        mAPIService,
                        addtoCartItemInput
                    )
                call.enqueue(com.facebook.x(host, callback, activity, 16))

                return
            }
        }
    }


}

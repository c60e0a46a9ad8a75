/*
 * Adds a frequent-list item to the cart when its view is clicked, but only when the item's status
 * is exactly "1". Both branches build the same AddtoCartItemInput from the saved CITYID and the
 * item's id and type, and both pass preferences, the USERTOKEN key, the API service and the input.
 * caseIndex 0 goes through CheckoutUtils.requestWithToken with a y callback numbered 23. Any other
 * value goes through c.h with an x callback numbered 24.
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
import com.facebook.x
import com.google.common.reflect.y

public class FrequentItemAddToCartListener(public final val details: FrequentListDetails, public final val preferences: AppPreferences?, public final val owner: SuggestedTestViewHolder2, public final val activity: SearchScreenActivity, public final val caseIndex: Int) : View.OnClickListener {

    public override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                // Any other status, null included, makes the click do nothing.
                if (details.status != null && details.status == "1") {
                    val input = AddtoCartItemInput()
                    // preferences and details.id are force-unwrapped and throw when null; a null
                    // type becomes the text "null" through toString.
                    input.city_id = preferences!!.getInt("CITYID")
                    input.product_id = details.id!!
                    input.type = details.type.toString()
                    CheckoutUtils.requestWithToken(
                        preferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        input
                    ).enqueue(y(preferences, owner, activity, 23))
                    return
                }
                return
            }
            else -> {
                if (details.status != null && details.status == "1") {
                    val input = AddtoCartItemInput()
                    input.city_id = preferences!!.getInt("CITYID")
                    input.product_id = details.id!!
                    input.type = details.type.toString()
                    c.h(
                        preferences,
                        "USERTOKEN",
                        ApiUtils.getApiService(),
                        input
                    ).enqueue(x(preferences, owner, activity, 24))
                    return
                }
            }
        }
    }
}

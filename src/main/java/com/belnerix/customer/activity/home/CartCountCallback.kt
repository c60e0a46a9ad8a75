/*
 * Handles the live-cart response: it records the number of items, starts a separate request for
 * available coupons, and sums two totals over the items. It then shows the cart bar with the
 * count, the cost and a struck-through original price. The three Ref.IntRef fields are shared with
 * whoever created the callback, so the count and totals written here stay visible to that code
 * after the response. A failure, an unsuccessful response, or a null or empty item list hides the
 * coupon check layout, the cart dialog and the count badge.
 */
package com.belnerix.customer.activity.home

import android.graphics.Paint
import android.view.View
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the cart bar from the live cart and requests the coupons for its items.
 */
class CartCountCallback(
    val screen: HomeMainScreen,
    val itemCount: Ref.IntRef,
    val costTotal: Ref.IntRef,
    val originalTotal: Ref.IntRef,
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        val b = screen.activityBinding
        b.couponValidityCheckLayout.visibility = View.GONE
        b.viewCartDialog.visibility = View.GONE
        b.cartCount.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val responseToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (responseToken != null && responseToken != "") {
            ch.qos.logback.core.subst.c.l(screen.appPreferences, responseToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            val data = (response.body() as CartItemList).data!!
            val liveCartItemList = data.cart_items
            if (liveCartItemList != null && liveCartItemList.isNotEmpty()) {
                itemCount.element = liveCartItemList.size
                val freqListInput = ListInput()
                freqListInput.city_id = screen.appPreferences!!.getInt("CITYID")
                val apiService = ApiUtils.getApiService()
                // The coupon request is enqueued with the current city id and token and runs on
                // its own. The totals and views below are set without waiting for it, and its
                // result goes to the callback built by b with the item list.
                apiService.getAvailableCoupons(
                    screen.appPreferences!!.getStr("USERTOKEN").toString(),
                    freqListInput,
                ).enqueue(ch.qos.logback.core.subst.b(16, screen, liveCartItemList))
                if (itemCount.element == 0) {
                    val b = screen.activityBinding
                    b.couponValidityCheckLayout.visibility = View.GONE
                    b.viewCartDialog.visibility = View.GONE
                    b.cartCount.visibility = View.GONE
                    return
                }
                // Both totals are reset before the loop so that a repeated response does not add
                // onto the sums of an earlier one.
                costTotal.element = 0
                originalTotal.element = 0
                for (i in liveCartItemList.indices) {
                    // Every item feeds the original total through c.a, while only items whose
                    // is_free is exactly "false" feed the cost total through c.r. With three items
                    // where one has is_free "true", originalTotal takes all three and costTotal
                    // takes two. An is_free that is null, empty or any other text is left out of
                    // the cost total.
                    originalTotal.element = ch.qos.logback.core.subst.c.a(liveCartItemList[i], originalTotal.element)
                    if (liveCartItemList[i].is_free != null && liveCartItemList[i].is_free != "") {
                        if (liveCartItemList[i].is_free == "false") {
                            costTotal.element = ch.qos.logback.core.subst.c.r(liveCartItemList[i], costTotal.element)
                        }
                    }
                }
                val b = screen.activityBinding
                b.cartCount.visibility = View.VISIBLE
                b.cartCount.text = itemCount.element.toString()
                // The badge shows just the number, while noOfItems reads "3 Added" for three
                // items.
                b.noOfItems.text = "${itemCount.element} Added"
                // c.m is given a label prefix, a total and the target text view; price gets the
                // cost total and demoPrice the original total.
                ch.qos.logback.core.subst.c.m(
                    "Cost \u20b9 ",
                    costTotal.element,
                    screen.activityBinding.price,
                )
                ch.qos.logback.core.subst.c.m(
                    "\u20b9 ",
                    originalTotal.element,
                    screen.activityBinding.demoPrice,
                )
                // Or-ing keeps every other paint flag and adds strike-through.
                screen.activityBinding.demoPrice.paintFlags = screen.activityBinding.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                screen.activityBinding.viewCartDialog.visibility = View.VISIBLE
            } else {
                val b = screen.activityBinding
                b.couponValidityCheckLayout.visibility = View.GONE
                b.viewCartDialog.visibility = View.GONE
                b.cartCount.visibility = View.GONE
            }
        } else {
            val b = screen.activityBinding
            b.couponValidityCheckLayout.visibility = View.GONE
            b.viewCartDialog.visibility = View.GONE
            b.cartCount.visibility = View.GONE
        }
    }
}

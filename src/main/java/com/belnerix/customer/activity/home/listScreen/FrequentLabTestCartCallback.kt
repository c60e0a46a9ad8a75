/*
 * Retrofit callback that reads the cart on the frequent lab test view-all screen and fills the
 * bottom cart bar. When a successful response holds cart items, it stores the item count, requests
 * the available coupons for the saved CITYID, and sums the price and cost totals. The count and
 * totals go into the three Ref.IntRef holders the caller passes in, so the caller keeps the values
 * after this callback returns. A failed call, an unsuccessful response or an empty item list hides
 * the coupon validity layout, the view-cart bar and the cart count.
 */
package com.belnerix.customer.activity.home.listScreen

import android.graphics.Paint
import android.view.View
import ch.qos.logback.core.subst.b
import ch.qos.logback.core.subst.c
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FrequentLabTestCartCallback(
    val activity: FrequentLabTestViewallActivity,
    val addedCount: Ref.IntRef,
    val costTotal: Ref.IntRef,
    val priceTotal: Ref.IntRef,
) : Callback<Any?> {
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        val authToken =
            c.g(
                call,
                "call",
                response,
                "response",
                "authorization",
            )
        // The result of c.g is passed to c.l with the USERTOKEN key only when it is non-null and
        // non-empty; otherwise this callback does not touch the stored token.
        if (authToken != null && authToken != "") {
            c.l(
                activity.preferences,
                authToken,
                "USERTOKEN",
            )
        }
        if (response.isSuccessful) {
            // The cast and both !! assertions throw if the body is not a CartItemList or if the
            // body or its data is null, and nothing here catches that.
            val data = (response.body()!! as CartItemList).data!!
            if (!data.cart_items.isNullOrEmpty()) {
                addedCount.element = data.cart_items!!.size
                val input = ListInput()
                input.city_id = activity.preferences!!.getInt("CITYID")
                // The coupon request is enqueued with b(21, activity, cart_items) as its callback,
                // and this method goes on to fill the bar without waiting for it.
                ApiUtils
                    .getApiService()
                    .getAvailableCoupons(activity.preferences!!.getStr("USERTOKEN").toString(), input)
                    .enqueue(b(21, activity, data.cart_items))
                if (addedCount.element == 0) {
                    activity.activityViewAllScreenBinding.couponValidityCheckLayout.visibility = View.GONE
                    activity.activityViewAllScreenBinding.viewCartDialog.visibility = View.GONE
                    activity.activityViewAllScreenBinding.cartCount.visibility = View.GONE
                } else {
                    // The totals are reset first because the IntRefs outlive one call, and a
                    // second response would otherwise add onto the previous sums.
                    costTotal.element = 0
                    priceTotal.element = 0
                    for (i in 0 until data.cart_items?.size!!) {
                        priceTotal.element =
                            c.a(data.cart_items!![i], priceTotal.element)
                        // Only items whose is_free is exactly "false" add to costTotal, while
                        // every item adds to priceTotal. For example, with one item marked "false"
                        // and one marked "true", both go through c.a but only the first goes
                        // through c.r.
                        if (data.cart_items!![i].is_free != null && data.cart_items!![i].is_free != "") {
                            if (data.cart_items!![i].is_free == "false") {
                                costTotal.element =
                                    c.r(data.cart_items!![i], costTotal.element)
                            }
                        }
                    }
                    activity.activityViewAllScreenBinding.cartCount.visibility = View.VISIBLE
                    // The badge shows the plain count, and noOfItems shows it with a suffix, so
                    // three items read "3 Added".
                    activity.activityViewAllScreenBinding.cartCount.text = addedCount.element.toString()
                    activity.activityViewAllScreenBinding.noOfItems.text = "${addedCount.element} Added"
                    c.m("Cost ₹ ", costTotal.element, activity.activityViewAllScreenBinding.price)
                    c.m("₹ ", priceTotal.element, activity.activityViewAllScreenBinding.demoPrice)
                    // Or-ing keeps every other paint flag and adds strike-through.
                    activity.activityViewAllScreenBinding.demoPrice.paintFlags = activity.activityViewAllScreenBinding.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    activity.activityViewAllScreenBinding.viewCartDialog.visibility = View.VISIBLE
                }
            } else {
                // A null or empty cart_items list hides the same three views as a failed call.
                activity.activityViewAllScreenBinding.couponValidityCheckLayout.visibility = View.GONE
                activity.activityViewAllScreenBinding.viewCartDialog.visibility = View.GONE
                activity.activityViewAllScreenBinding.cartCount.visibility = View.GONE
            }
        } else {
            activity.activityViewAllScreenBinding.couponValidityCheckLayout.visibility = View.GONE
            activity.activityViewAllScreenBinding.viewCartDialog.visibility = View.GONE
            activity.activityViewAllScreenBinding.cartCount.visibility = View.GONE
        }
    }

    /**
     * A network or conversion failure hides the cart views in the same way as an unsuccessful
     * response.
     */
    override fun onFailure(
        call: Call<Any?>,
        t: Throwable,
    ) {
        activity.activityViewAllScreenBinding.couponValidityCheckLayout.visibility = View.GONE
        activity.activityViewAllScreenBinding.viewCartDialog.visibility = View.GONE
        activity.activityViewAllScreenBinding.cartCount.visibility = View.GONE
    }
}

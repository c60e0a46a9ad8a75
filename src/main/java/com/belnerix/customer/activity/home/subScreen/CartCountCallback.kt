/*
 * Handles the reply to a cart request for FavouriteScreenActivity. When the reply succeeds and has
 * items, it records the item count, enqueues a coupon request for the stored city, sums two totals
 * over the items and shows the count, prices and bottom bar. On failure, an error reply or an
 * empty cart, it hides the coupon, count and bottom views instead. The totals are written into
 * Ref.IntRef holders passed in from outside, so the values stay visible to anything holding the
 * same references.
 */
package com.belnerix.customer.activity.home.subScreen

import android.graphics.Paint
import android.view.View

import ch.qos.logback.core.subst.c

import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * itemCount, totalCost and originalTotal are mutable holders owned by the caller. This callback
 * overwrites their element only on a successful reply with a non-empty cart and leaves them
 * untouched in every other case.
 */
class CartCountCallback(
    private val activity: FavouriteScreenActivity,
    private val itemCount: Ref.IntRef,
    private val totalCost: Ref.IntRef,
    private val originalTotal: Ref.IntRef
) : Callback<CartItemList?> {

    /**
     * A network or conversion failure hides the same three views as an error reply, so no stale
     * count or price stays on screen.
     */
    override fun onFailure(call: Call<CartItemList?>, t: Throwable) {
        activity.activityFavouriteScreenBinding.couponValidityCheckLayout.visibility = View.GONE
        activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.GONE
        activity.activityFavouriteScreenBinding.cartCount.visibility = View.GONE
    }

    override fun onResponse(call: Call<CartItemList?>, response: Response<CartItemList?>) {
        // This step runs before the success check, so it also happens on error replies; a null or
        // empty result from c.g skips the c.l call.
        val authToken = c.g(call, "call", response, "response", "authorization")
        if (authToken != null && authToken != "") {
            c.l(activity.preferences, authToken, "USERTOKEN")
        }

        if (response.isSuccessful) {
            // The !! calls throw if a successful reply has no body or no data; only a null or
            // empty cart_items is treated as an empty cart.
            val cartItemsList = response.body()!!.data!!.cart_items
            if (cartItemsList != null && cartItemsList.isNotEmpty()) {
                itemCount.element = cartItemsList.size
                val typePosition = FavouriteScreenActivity.DEFAULT_TYPE_INDEX
                val listInput = ListInput().apply {
                    city_id = activity.preferences!!.getInt("CITYID")
                }
                // The coupon request is enqueued before the totals are computed and completes
                // asynchronously, with its own callback receiving the same cartItemsList.
                ApiUtils.getApiService().getAvailableCoupons(
                    activity.preferences!!.getStr("USERTOKEN").toString(),
                    listInput
                ).enqueue(CouponResponseCallback(19, activity, cartItemsList))

                if (itemCount.element == 0) {
                    activity.activityFavouriteScreenBinding.couponValidityCheckLayout.visibility = View.GONE
                    activity.activityFavouriteScreenBinding.cartCount.visibility = View.GONE
                    activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.GONE
                } else {
                    // Both totals are reset before summing, so a repeated reply does not add onto
                    // the previous cart's values.
                    totalCost.element = 0
                    originalTotal.element = 0

                    for (i in cartItemsList.indices) {
                        // originalTotal takes every item through c.a, while totalCost only takes
                        // items whose is_free is exactly "false". For example, items with is_free
                        // "false", "true" and null all feed originalTotal, but only the first
                        // feeds totalCost.
                        originalTotal.element = c.a(cartItemsList[i], originalTotal.element)
                        if (cartItemsList[i].is_free != null &&
                            cartItemsList[i].is_free != "" &&
                            cartItemsList[i].is_free == "false") {
                            totalCost.element = c.r(cartItemsList[i], totalCost.element)
                        }
                    }

                    activity.activityFavouriteScreenBinding.cartCount.visibility = View.VISIBLE
                    activity.activityFavouriteScreenBinding.cartCount.text = itemCount.element.toString()
                    activity.activityFavouriteScreenBinding.noOfItems.text = "${itemCount.element} Added"

                    // price gets the total of items not marked free, and demoPrice gets the total
                    // over all items and is struck through just below.
                    c.m("Cost ₹ ", totalCost.element, activity.activityFavouriteScreenBinding.price)
                    c.m("₹ ", originalTotal.element, activity.activityFavouriteScreenBinding.demoPrice)

                    activity.activityFavouriteScreenBinding.demoPrice.apply {
                        // Or-ing keeps every other paint flag and strikes through the original
                        // total.
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.VISIBLE
                }
            } else {
                // A null or empty cart hides the views without touching the Ref holders, which
                // keep whatever values they held before.
                activity.activityFavouriteScreenBinding.couponValidityCheckLayout.visibility = View.GONE
                activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.GONE
                activity.activityFavouriteScreenBinding.cartCount.visibility = View.GONE
            }
        } else {
            activity.activityFavouriteScreenBinding.couponValidityCheckLayout.visibility = View.GONE
            activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.GONE
            activity.activityFavouriteScreenBinding.cartCount.visibility = View.GONE
        }
    }
}

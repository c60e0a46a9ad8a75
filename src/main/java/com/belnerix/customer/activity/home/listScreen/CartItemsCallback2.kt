/*
 * Handles the cart-items reply for the package view-all screen by updating the cart badge, the
 * item count, the cost and the struck-through MRP, and by showing or hiding the cart bar and the
 * coupon layout. On a non-empty cart it also starts a coupon request, and CouponResponseCallback
 * handles that reply using the same items. The count, cost and MRP are written into IntRef holders
 * shared with the caller, so the caller sees the new values. A failed request, an error response
 * and an empty cart each hide the same three views.
 */
package com.belnerix.customer.activity.home.listScreen

import android.graphics.Paint
import android.view.View

import ch.qos.logback.core.subst.c

import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The three IntRef holders belong to the caller, and this callback overwrites their element fields
 * instead of keeping its own copies.
 */
class CartItemsCallback2(
    private val activity: PackageViewallActivity,
    private val addedCount: Ref.IntRef,
    private val totalCost: Ref.IntRef,
    private val totalMrp: Ref.IntRef
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.activityViewAllScreenBinding.couponValidityCheckLayout.visibility = View.GONE

        activity.activityViewAllScreenBinding.viewCartDialog.visibility = View.GONE
        activity.activityViewAllScreenBinding.cartCount.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // This runs before the success check, so a token sent on an error response is handled too.
        val respTokenFromCartItems =
            c.g(
                call,
                "call",
                response,
                "response",
                "authorization"
            )
        if (respTokenFromCartItems != null && respTokenFromCartItems != "") c.l(
            activity.preferences,
            respTokenFromCartItems,
            "USERTOKEN"
        )
        if (response.isSuccessful) {
            val listItems = (response.body()!! as CartItemList).data
            // A null or empty cart_items list goes to the else branch, which hides the cart views.
            if (listItems!!.cart_items != null && listItems.cart_items!!.isNotEmpty()) {
                val items = listItems.cart_items!!
                addedCount.element = items.size

                val couponValidityRequestModel = ListInput()
                couponValidityRequestModel.city_id = activity.preferences!!.getInt("CITYID")
                // The coupon request is queued before the totals below are worked out, and its
                // reply is handled later by CouponResponseCallback.
                ApiUtils.getApiService().getAvailableCoupons(
                    activity.preferences!!.getStr("USERTOKEN").toString(),
                    couponValidityRequestModel
                ).enqueue(CouponResponseCallback(6, activity, items))

                if (addedCount.element == 0) {
                    activity.activityViewAllScreenBinding.couponValidityCheckLayout.visibility = View.GONE

                    activity.activityViewAllScreenBinding.viewCartDialog.visibility = View.GONE
                    activity.activityViewAllScreenBinding.cartCount.visibility = View.GONE
                } else {
                    // Both totals are reset first, so a repeated reply replaces the earlier sums
                    // instead of adding to them.
                    totalCost.element = 0
                    totalMrp.element = 0
                    for (i in items.indices) {
                        totalMrp.element = c.a(items[i], totalMrp.element)
                        // Every item goes into the MRP total, but only an is_free value of exactly
                        // "false" adds to the cost. Null, empty, "true" or any other text skips
                        // it. For items with is_free "false", "true" and null, all three feed
                        // totalMrp and only the first feeds totalCost.
                        if (items[i].is_free != null && items[i].is_free != ""
                            && items[i].is_free == "false"
                        ) totalCost.element = c.r(items[i], totalCost.element)
                    }
                    activity.activityViewAllScreenBinding.cartCount.visibility = View.VISIBLE
                    // With three items the badge reads "3" and the label reads "3 Added".
                    activity.activityViewAllScreenBinding.cartCount.text = addedCount.element.toString() + ""
                    activity.activityViewAllScreenBinding.noOfItems.text = addedCount.element.toString() + " Added"

                    c.m("Cost ₹ ", totalCost.element, activity.activityViewAllScreenBinding.price)
                    c.m("₹ ", totalMrp.element, activity.activityViewAllScreenBinding.demoPrice)
                    // Or-ing keeps every other paint flag and adds strike-through.
                    activity.activityViewAllScreenBinding.demoPrice.paintFlags = activity.activityViewAllScreenBinding.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                    activity.activityViewAllScreenBinding.viewCartDialog.visibility = View.VISIBLE
                }
            } else {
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
}

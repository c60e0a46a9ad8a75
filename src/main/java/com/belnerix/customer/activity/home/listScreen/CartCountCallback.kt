/*
 * Handles the server's reply to a cart request on the lab test list screen and drives the floating
 * cart bar from it. A refreshed token in the reply is saved first, so the coupon request made next
 * reads it. On a successful reply with a non-empty cart, the item count and two running totals are
 * written into IntRef holders shared with the caller, then shown on the bar. A failed call, an
 * error status or an empty cart hides the coupon row, the cart dialog and the count badge.
 */
package com.belnerix.customer.activity.home.listScreen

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
 * The three IntRef arguments are holders owned by the caller, so values written here stay visible
 * to it after the callback returns.
 */
class CartCountCallback(private val activity: LabTestViewallActivity,
                        private val addedCount: Ref.IntRef,
                        private val costTotal: Ref.IntRef,
                        private val mrpTotal: Ref.IntRef): Callback<CartItemList> {
    override fun onFailure(call: Call<CartItemList>, t: Throwable) {
        activity.activityViewAllScreenBinding.apply {
            couponValidityCheckLayout.visibility = View.GONE
            viewCartDialog.visibility = View.GONE
            cartCount.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<CartItemList>, response: Response<CartItemList>) {
        // OkHttp looks up header names case-insensitively; an empty value is ignored so the stored
        // token is not blanked.
        val token = response.headers()["authorization"]
        if(token !=null && token!="") {
            activity.preferences!!.setStr("USERTOKEN", token)
        }
        if(response.isSuccessful) {
                // Both the body and its data are asserted non-null, so a successful reply without
                // them throws here.
                val data = response.body()!!.data!!
                val cartItems = data.cart_items
                if(cartItems!=null && cartItems.isNotEmpty()){
                    addedCount.element = cartItems.size
                    val input = ListInput()
                    input.city_id=activity.preferences!!.getInt("CITYID")

                    // The coupon lookup uses the user's stored city and the token saved above. Its
                    // reply goes to a callback built from this activity and the cart items.
                    ApiUtils.getApiService().getAvailableCoupons(
                        activity.preferences!!.getStr("USERTOKEN").toString(),
                        input).enqueue(ch.qos.logback.core.subst.b(29,activity,cartItems))
                    if (addedCount.element == 0) {
                        activity.activityViewAllScreenBinding.apply {
                            couponValidityCheckLayout.visibility = View.GONE
                            viewCartDialog.visibility = View.GONE
                            cartCount.visibility = View.GONE
                        }
                    } else {
                        // Totals are reset before the loop so a repeated reply does not add onto
                        // the previous figures.
                        costTotal.element = 0
                        mrpTotal.element = 0
                        for (i in cartItems.indices) {
                            // Every item updates the MRP figure, whether free or not.
                            mrpTotal.element = ch.qos.logback.core.subst.c.a(cartItems[i], mrpTotal.element)
                            // Only an is_free of exactly "false" adds the item to the cost figure;
                            // with items marked "false", "true" and null, just the first counts.
                            if (cartItems[i].is_free != null && cartItems[i].is_free != "" && cartItems[i].is_free == "false") {
                                costTotal.element =
                                    ch.qos.logback.core.subst.c.r(cartItems[i], costTotal.element)
                            }
                        }
                        activity.activityViewAllScreenBinding.apply {
                            cartCount.visibility = View.VISIBLE
                            cartCount.text = addedCount.element.toString()
                            noOfItems.text = addedCount.element.toString() + " Added"
                            price.text = "Cost ₹ " + costTotal.element
                            demoPrice.text = "₹ " + mrpTotal.element
                            // The MRP line keeps its other paint flags and gains a strike-through,
                            // so it reads as the pre-discount price.
                            demoPrice.paintFlags = demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            viewCartDialog.visibility = View.VISIBLE
                        }
                    }
                }else {
                    activity.activityViewAllScreenBinding.apply {
                        couponValidityCheckLayout.visibility = View.GONE
                        viewCartDialog.visibility = View.GONE
                        cartCount.visibility = View.GONE
                    }
                }
            }else {
                activity.activityViewAllScreenBinding.apply {
                    couponValidityCheckLayout.visibility = View.GONE
                    viewCartDialog.visibility = View.GONE
                    cartCount.visibility = View.GONE
                }
        }
        }
}

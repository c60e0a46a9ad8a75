/*
 * Handles the cart-items response on the search screen and either shows the cart summary bar or
 * hides it. A non-null, non-empty token from the response is first handed on with the preferences
 * and the "USERTOKEN" key. A non-empty cart sets itemCount, starts a coupon request and recomputes
 * the two totals into the shared IntRef holders. An empty cart, an unsuccessful response and a
 * network failure all hide the same three views.
 */
package com.belnerix.customer.activity.home.subScreen

import android.graphics.Paint
import android.view.View
import com.belnerix.customer.activity.home.listScreen.CouponResponseCallback
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The IntRef parameters are mutable holders owned by the caller, so the values written here stay
 * visible to it after the callback returns.
 */
class CartItemsCallback2(val activity: SearchScreenActivity, val itemCount: Ref.IntRef, val costTotal: Ref.IntRef, val quantityTotal: Ref.IntRef) : Callback<CartItemList> {
    override fun onResponse(
        call: Call<CartItemList>,
        response: Response<CartItemList>
    ) {
        val userToken: String? = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (userToken != null && !userToken.equals("")) {
            ch.qos.logback.core.subst.c.l(activity.preferences, userToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // body and data are forced with !!, so a successful response without either throws
            // instead of hiding the views.
            val cartList = response.body()!!.data!!.cart_items
            if (!cartList.isNullOrEmpty()) {
                // itemCount counts cart entries, not quantities; for example, three entries give 3
                // whatever their quantities are.
                itemCount.element = cartList.size

                // load the coupons available for the cart items
                val listInput = ListInput()
                listInput.city_id = activity.preferences!!.getInt("CITYID")
                val availableCouponsResponseCallback =
                    ApiUtils.getApiService()
                        .getAvailableCoupons(activity.preferences!!.getStr("USERTOKEN").toString(), listInput)
                // The coupon request runs independently of the totals below, and its callback gets
                // the cart list directly.
                availableCouponsResponseCallback.enqueue(
                    CouponResponseCallback(
                        24,
                        activity,
                        cartList
                    )
                )

                if (itemCount.element ==0) {
                    activity.activitySearchScreenBinding.couponUnlockLayout.visibility = View.GONE
                    activity.activitySearchScreenBinding.placeHolder1.visibility = View.GONE
                    activity.activitySearchScreenBinding.cartCount.visibility = View.GONE
                }else{
                    // Both totals are reset first, so a repeated response recomputes them rather
                    // than adding to earlier values.
                    costTotal.element = 0
                    quantityTotal.element = 0
                    for (i in cartList.indices) {
                        // Each call receives the running value and its result replaces it, so
                        // every item, free or not, passes through this step.
                        quantityTotal.element = ch.qos.logback.core.subst.c.a(cartList[i], quantityTotal.element)
                        // Only an is_free of exactly "false" feeds costTotal; null, empty, "true"
                        // or any other text leave it unchanged. For items marked "false" and
                        // "true", cost is updated once and quantityTotal twice.
                        if (cartList[i].is_free != null && !cartList[i].is_free.equals("") && cartList[i].is_free.equals("false")) {
                            costTotal.element = ch.qos.logback.core.subst.c.r(cartList[i], costTotal.element)

                        }
                    }
                    activity.activitySearchScreenBinding.cartCount.visibility = View.VISIBLE
                    activity.activitySearchScreenBinding.cartCount.text = itemCount.element.toString()
                    // For example, 3 entries show "3" in the badge and "3 Added" here.
                    activity.activitySearchScreenBinding.noOfItems.text = itemCount.element.toString() + " Added"
                    ch.qos.logback.core.subst.c.m("Cost ₹ ", costTotal.element, activity.activitySearchScreenBinding.price)
                    ch.qos.logback.core.subst.c.m("₹ ", quantityTotal.element, activity.activitySearchScreenBinding.demoPrice)
                    // Or-ing keeps every other paint flag and adds strike-through.
                    activity.activitySearchScreenBinding.demoPrice.setPaintFlags(activity.activitySearchScreenBinding.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                    activity.activitySearchScreenBinding.placeHolder1.visibility = View.VISIBLE

                }


            }else{
                // A null or empty cart list leaves the totals and itemCount untouched.
                activity.activitySearchScreenBinding.couponUnlockLayout.visibility = View.GONE
                activity.activitySearchScreenBinding.placeHolder1.visibility = View.GONE
                activity.activitySearchScreenBinding.cartCount.visibility = View.GONE
            }
        }else{
            activity.activitySearchScreenBinding.couponUnlockLayout.visibility = View.GONE
            activity.activitySearchScreenBinding.placeHolder1.visibility = View.GONE
            activity.activitySearchScreenBinding.cartCount.visibility = View.GONE
        }
    }

    /**
     * A failed call changes no totals and only hides the summary views.
     */
    override fun onFailure(
        call: Call<CartItemList>,
        t: Throwable
    ) {
        activity.activitySearchScreenBinding.couponUnlockLayout.visibility = View.GONE
        activity.activitySearchScreenBinding.placeHolder1.visibility = View.GONE
        activity.activitySearchScreenBinding.cartCount.visibility = View.GONE
    }
}

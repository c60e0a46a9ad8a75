/*
 * Handles the cart-list response for the activity's bottom cart summary. On failure, an
 * unsuccessful status or an empty cart, it hides the coupon check layout, the bottom container and
 * the cart badge. Otherwise it records the item count, starts a coupon request for the stored
 * city, and sums the MRP and payable totals before showing them. The count and totals live in the
 * Ref.IntRef holders passed in, so the creator of this callback sees every value written here.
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

class CartItemsCallback3(
    val activity: FavouritePackagesScreenActivity,
    val itemCount: Ref.IntRef,
    val payableTotal: Ref.IntRef,
    val mrpTotal: Ref.IntRef
) : Callback<CartItemList?> {
    /**
     * A failed call leaves the three holders untouched and only hides the cart views.
     */
    override fun onFailure(call: Call<CartItemList?>, t: Throwable) {
        activity.binding.couponValidityCheckLayout.visibility = View.GONE
        activity.binding.bottomContainer1.visibility = View.GONE
        activity.binding.cartCount.visibility = View.GONE
    }

    override fun onResponse(call: Call<CartItemList?>, response: Response<CartItemList?>) {
        // Whatever c.g returns for this call and response is saved with c.l under USERTOKEN only
        // when it is neither null nor empty. This runs before the success check, so error
        // responses go through it too.
        val sendToken = c.g(call, "call", response, "response", "authorization")
        if (sendToken != null && sendToken != "") {
            c.l(activity.preferences, sendToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // The two !! assertions mean a successful response with no body or no data throws here
            // instead of reaching the hide branch.
            val cartTotal = response.body()!!.data
            val cartItems = cartTotal!!.cart_items
            if (!cartItems.isNullOrEmpty()) {
                itemCount.element = cartItems.size
                val count = itemCount.element
                // Reload the coupons available for the selected city
                val pincodeInput = ListInput()
                pincodeInput.city_id = activity.preferences!!.getInt("CITYID")
                val apiService = ApiUtils.getApiService()
                // The coupon request reads USERTOKEN after the possible update above, so it sends
                // the newest stored token. Its result goes to CouponResponseCallback together with
                // the cart items.
                val responseCall = apiService.getAvailableCoupons(
                    activity.preferences!!.getStr("USERTOKEN").toString(),
                    pincodeInput
                )
                responseCall.enqueue(
                    CouponResponseCallback(
                        14,
                        activity,
                        cartItems
                    )
                )
                if (count == 0) {
                    activity.binding.couponValidityCheckLayout.visibility = View.GONE
                    activity.binding.cartCount.visibility = View.GONE
                    activity.binding.bottomContainer1.visibility = View.GONE
                    return
                }
                // Both totals are reset before summing so a repeated response doesn't add onto the
                // previous cart's values.
                payableTotal.element = 0
                mrpTotal.element = 0
                val size = cartItems.size
                var i = 0
                while (i < size) {
                    // Every item adds to the MRP total through c.a, but only items whose is_free
                    // is exactly the string "false" add to the payable total through c.r. For
                    // example, items with is_free "false", "true" and null all count toward MRP,
                    // and only the first counts toward the payable total.
                    mrpTotal.element = c.a(cartItems[i], mrpTotal.element)
                    if (cartItems[i].is_free != null && cartItems[i].is_free != "") {
                        if (cartItems[i].is_free == "false") {
                            payableTotal.element = c.r(
                                cartItems[i],
                                payableTotal.element
                            )
                        }
                    }
                    i++
                }
                activity.binding.cartCount.visibility = View.VISIBLE
                activity.binding.cartCount.text = itemCount.element.toString()
                // With 3 items the badge shows "3" and the label reads "3 Added".
                activity.binding.noOfItems.text = itemCount.element.toString() + " Added"
                c.m("Cost \u20B9 ", payableTotal.element, activity.binding.price)
                c.m("₹ ", mrpTotal.element, activity.binding.demoPrice)
                // Or-ing keeps every other paint flag and adds strike-through.
                activity.binding.demoPrice.paintFlags = activity.binding.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // The container is shown only after all its texts and flags are filled.
                activity.binding.bottomContainer1.visibility = View.VISIBLE
            } else {
                activity.binding.couponValidityCheckLayout.visibility = View.GONE
                activity.binding.bottomContainer1.visibility = View.GONE
                activity.binding.cartCount.visibility = View.GONE
                return
            }
        } else {
            activity.binding.couponValidityCheckLayout.visibility = View.GONE
            activity.binding.bottomContainer1.visibility = View.GONE
            activity.binding.cartCount.visibility = View.GONE
            return
        }
    }
}

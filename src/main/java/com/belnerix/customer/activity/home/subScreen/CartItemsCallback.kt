/*
 * Handles the cart-list response for FavouriteLabTestsScreenActivity and drives that screen's cart
 * summary bar. A successful response with at least one cart item records the count and starts a
 * coupon request, handled by CouponResponseCallback with the value 10. It then sums savings and
 * cost over the items and shows the badge, item count, price and struck-through savings. A failed
 * call, an unsuccessful status or an empty list hides the coupon check layout, bottom container
 * and badge. The three counters are caller-supplied Ref.IntRef holders, so the values written here
 * stay readable outside this callback.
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

class CartItemsCallback(val activity: FavouriteLabTestsScreenActivity, val cartCount: Ref.IntRef, val costTotal: Ref.IntRef,
                        val savingsTotal: Ref.IntRef
      ) : Callback<CartItemList> {

    override fun onFailure(call: Call<CartItemList>, throwable: Throwable) {
        activity.activityFavouriteScreenBinding.couponValidityCheckLayout.visibility = View.GONE
        activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.GONE
        activity.activityFavouriteScreenBinding.cartCount.visibility = View.GONE
    }

    override fun onResponse(
        call: Call<CartItemList>,
        response: Response<CartItemList>,
    ) {
        // A non-null, non-empty result from c.g is handed to c.l with the preferences and the
        // USERTOKEN key; a null or empty result skips that call.
        val userToken = c.g(call, "call", response, "response", "authorization")
        if (userToken != null && userToken != "") {
            c.l(activity.preferences, userToken, "USERTOKEN")
        }
        if(response.isSuccessful){
            val Datas = response.body()!!.data!!
            val cartProducts = Datas.cart_items
            if(!cartProducts.isNullOrEmpty()){
                cartCount.element = cartProducts.size
                val couponInput = ListInput()
                couponInput.city_id = activity.preferences!!.getInt("CITYID")
                // The coupon request uses the USERTOKEN and CITYID values read from the same
                // preferences, and its callback receives the cart items list.
                ApiUtils.getApiService()
                    .getAvailableCoupons(activity.preferences!!.getStr("USERTOKEN").toString(),couponInput)
                    .enqueue(CouponResponseCallback(10, activity, cartProducts))
                if(cartCount.element == 0){
                    activity.activityFavouriteScreenBinding.couponValidityCheckLayout.visibility = View.GONE
                    activity.activityFavouriteScreenBinding.cartCount.visibility = View.GONE
                    activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.GONE
                }else{
                    // Both totals are reset before summing so a later response does not add onto
                    // the previous totals.
                    costTotal.element = 0
                    savingsTotal.element = 0
                    for(i in cartProducts.indices){
                        // Savings are accumulated over every item through c.a, while cost goes
                        // through c.r only for items whose is_free is exactly the string "false";
                        // any other value, including null or empty, leaves cost unchanged.
                        savingsTotal.element = c.a(cartProducts[i], savingsTotal.element)
                        if(cartProducts[i].is_free != null && cartProducts[i].is_free != "" &&
                            cartProducts[i].is_free == "false")
                            costTotal.element = c.r(cartProducts[i], costTotal.element)
                    }
                    // The badge shows the bare count and noOfItems adds a suffix, e.g. 3 items
                    // give "3" and "3 Added".
                    activity.activityFavouriteScreenBinding.cartCount.visibility = View.VISIBLE
                    activity.activityFavouriteScreenBinding.cartCount.text = cartCount.element.toString()
                    activity.activityFavouriteScreenBinding.noOfItems.text = "${cartCount.element} Added"
                    c.m("Cost ₹ ", costTotal.element, activity.activityFavouriteScreenBinding.price)
                    c.m("₹ ", savingsTotal.element, activity.activityFavouriteScreenBinding.demoPrice)
                    // Or-ing keeps every other paint flag and adds strike-through.
                    activity.activityFavouriteScreenBinding.demoPrice.paintFlags = activity.activityFavouriteScreenBinding.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.VISIBLE
                }

            }else{
                // Null or empty cart_items: the summary views are hidden.
                activity.activityFavouriteScreenBinding.couponValidityCheckLayout.visibility = View.GONE
                activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.GONE
                activity.activityFavouriteScreenBinding.cartCount.visibility = View.GONE
            }

        }else{
            activity.activityFavouriteScreenBinding.couponValidityCheckLayout.visibility = View.GONE
            activity.activityFavouriteScreenBinding.bottomContainer1.visibility = View.GONE
            activity.activityFavouriteScreenBinding.cartCount.visibility = View.GONE
        }

    }
}

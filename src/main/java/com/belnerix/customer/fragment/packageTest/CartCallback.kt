/*
 * Handles the reply to a cart request for PackageFragment. On a successful, non-empty cart it asks
 * for available coupons, sums the cart's original and payable costs into the two shared IntRef
 * holders, and shows the view-cart bar with both prices. A network failure, an error status, or a
 * null or empty cart hides the coupon-validity and view-cart layouts instead. All UI work happens
 * only while the fragment is added and visible. Before that, any non-empty value returned by c.g
 * is passed to c.l with "USERTOKEN", and the coupon request later reads "USERTOKEN" from
 * preferences.
 */
package com.belnerix.customer.fragment.packageTest

import android.graphics.Paint
import android.view.View
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList
import com.belnerix.customer.activity.user.login.MultiCallbackHandler
import ch.qos.logback.core.subst.c
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * totalCost and originalCost are IntRef holders shared with the caller, so the sums written here
 * stay visible to it after the callback returns.
 */
class CartCallback(private val fragment: PackageFragment, private val totalCost: Ref.IntRef, private val originalCost: Ref.IntRef): Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The isAdded and isVisible check keeps a late network result from touching the binding of
        // a fragment that is detached or hidden.
        if (fragment.isAdded && fragment.isVisible) {
            fragment.fragmentHomeServiceBinding.couponValidityCheckLayout.visibility = View.GONE
            fragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // A null or empty result from c.g leaves the stored token untouched.
        val authToken = c.g(call, "call", response, "response", "authorization")
        if (authToken != null && authToken != "") {
            c.l(fragment.preferences, authToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            if (fragment.isAdded && fragment.isVisible) {
                // The cast assumes a CartItemList body, and both !! assertions throw if the body
                // or its data is null.
                val cartItemsList = (response.body()!! as CartItemList).data!!.cart_items
                if (cartItemsList != null) {
                    if (cartItemsList.isNotEmpty()) {
                        // loadingCount takes the item count, so three cart items later show "3
                        // Added".
                        fragment.loadingCount = cartItemsList.size
                        val listInput = ListInput()
                        listInput.city_id = fragment.preferences!!.getInt("CITYID")
                        // The coupon lookup is enqueued, so its MultiCallbackHandler runs later,
                        // after the totals below have been drawn.
                        ApiUtils.getApiService().getAvailableCoupons(fragment.preferences!!.getStr(
                            "USERTOKEN").toString(),
                            listInput).enqueue(MultiCallbackHandler(10,
                            fragment,
                            cartItemsList))
                        // A null or non-zero loadingCount takes the display branch, and zero hides
                        // both layouts.
                        if (fragment.loadingCount == null || fragment.loadingCount != 0) {
                            // Both sums restart from 0, so a repeated response does not add onto
                            // earlier totals.
                            totalCost.element = 0
                            originalCost.element = 0
                            for (i in cartItemsList.indices) {
                                // c.a folds every item into originalCost, free or not.
                                originalCost.element =
                                    c.a(cartItemsList[i],
                                        originalCost.element)
                                // Only items whose is_free is exactly "false" pass through c.r
                                // into totalCost; a null, empty, "true" or other value leaves the
                                // payable total unchanged.
                                if (cartItemsList[i].is_free != null && cartItemsList[i].is_free != "") {
                                    if (cartItemsList[i].is_free == "false") {
                                        totalCost.element =
                                            c.r(cartItemsList[i],
                                                totalCost.element)
                                    }
                                }
                            }
                            fragment.fragmentHomeServiceBinding.noOfItemsText.text =
                                fragment.loadingCount.toString() + " Added"
                            // priceText shows the payable total with a "Cost ₹ " prefix, and
                            // demoPriceText shows the original total, which is struck through
                            // below.
                            c.m("Cost ₹ ",
                                totalCost.element,
                                fragment.fragmentHomeServiceBinding.priceText)
                            c.m("₹ ",
                                originalCost.element,
                                fragment.fragmentHomeServiceBinding.demoPriceText)
                            // Or-ing keeps every other paint flag and adds strike-through.
                            fragment.fragmentHomeServiceBinding.demoPriceText.paintFlags =
                                fragment.fragmentHomeServiceBinding.demoPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            fragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.VISIBLE
                        } else {
                            fragment.fragmentHomeServiceBinding.couponValidityCheckLayout.visibility = View.GONE
                            fragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.GONE
                        }
                    } else {
                        // An empty cart list hides both layouts.
                        fragment.fragmentHomeServiceBinding.couponValidityCheckLayout.visibility = View.GONE
                        fragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.GONE
                    }
                } else {
                    // A null cart_items hides both layouts.
                    fragment.fragmentHomeServiceBinding.couponValidityCheckLayout.visibility = View.GONE
                    fragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.GONE
                }
            }
        } else {
            // A non-successful status also hides both layouts, again only while the fragment is
            // added and visible.
            if (fragment.isAdded && fragment.isVisible) {
                fragment.fragmentHomeServiceBinding.couponValidityCheckLayout.visibility = View.GONE
                fragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.GONE
            }
        }
    }

}

/*
 * Handles the response listing the cart's items on the lab test details screen. On success with at
 * least one item it writes the item count and two price totals into the caller's Ref.IntRef
 * holders, enqueues a request for available coupons, and shows the quantity badge, cost and
 * struck-through original total in the toolbar. An unsuccessful response, a null or empty item
 * list, or a network failure all hide the unavailable, toolbar and quantity views instead.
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
 * The three Ref.IntRef holders are mutable cells owned by the caller; this callback overwrites
 * their element values, so the caller sees the new count and totals once a successful response has
 * been handled.
 */
class CartItemsCallback(
    private val activity: LabTestDetailsActivity,
    private val cartCount: Ref.IntRef,
    private val totalCost: Ref.IntRef,
    private val originalTotal: Ref.IntRef
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        // The value obtained with the "authorization" name is passed on with the preferences and
        // "USERTOKEN" only when it is non-null and non-empty; otherwise the preferences are left
        // untouched.
        val authToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (authToken != null && !authToken.equals("")) {
            ch.qos.logback.core.subst.c.l(activity.preferences, authToken, "USERTOKEN")
        }

        if (response.isSuccessful) {

            // Both !! operators and the cast throw if the body is null, is not a CartItemList, or
            // has null data; nothing here catches that.
            val labMainCartList = response.body()!! as CartItemList
            val labMainCartItems = labMainCartList.data!!
            val labCartItems = labMainCartItems.cart_items
            // A null or empty item list goes to the else branch, which hides the same views as an
            // error response does.
            if (labCartItems != null && !labCartItems.isEmpty()) {
                cartCount.element = labCartItems.size

                val dataList = ListInput()
                // The coupon request uses the stored city id and the "USERTOKEN" value, and its
                // callback is built from the activity and these cart items.
                dataList.city_id = activity.preferences!!.getInt("CITYID")
                val apiService = ApiUtils.getApiService()
                val call5 = apiService.getAvailableCoupons(activity.preferences!!.getStr("USERTOKEN").toString(), dataList)
                // enqueue returns at once, so the coupon response may arrive after the totals
                // below have already been shown.
                call5.enqueue(ch.qos.logback.core.subst.b(25, activity, labCartItems))

                if (cartCount.element == 0) {
                    activity.activityLabTestDetailsScreenBinding.unavailableLayout.setVisibility(View.GONE)
                    activity.activityLabTestDetailsScreenBinding.toolbarLayout.setVisibility(View.GONE)
                    activity.activityLabTestDetailsScreenBinding.quantityText.setVisibility(View.GONE)
                } else {
                    // Both totals are reset before summing, so a repeated response replaces the
                    // earlier figures instead of adding to them.
                    totalCost.element = 0
                    originalTotal.element = 0
                    for (i in labCartItems.indices) {
                        // Every item adds to originalTotal, but only items whose is_free is
                        // exactly "false" add to totalCost. For example, with three items whose
                        // is_free values are "true", null and "false", all three feed
                        // originalTotal and only the third feeds totalCost.
                        originalTotal.element = ch.qos.logback.core.subst.c.a(labCartItems[i], originalTotal.element)
                        if (labCartItems[i].is_free != null && labCartItems[i].is_free != "") {
                            if (labCartItems[i].is_free.equals("false")) {
                                totalCost.element = ch.qos.logback.core.subst.c.r(labCartItems[i], totalCost.element)
                            }
                        }
                    }
                    activity.activityLabTestDetailsScreenBinding.quantityText.setVisibility(View.VISIBLE)
                    activity.activityLabTestDetailsScreenBinding.quantityText.setText(cartCount.element.toString())
                    // With three items, quantityText shows "3" and reviewCountText shows "3
                    // Added".
                    activity.activityLabTestDetailsScreenBinding.reviewCountText.setText(cartCount.element.toString() + " Added")
                    ch.qos.logback.core.subst.c.m("Cost ₹ ", totalCost.element, activity.activityLabTestDetailsScreenBinding.categoryTitle)
                    ch.qos.logback.core.subst.c.m("₹ ", originalTotal.element, activity.activityLabTestDetailsScreenBinding.maxText)
                    // OR-ing keeps the view's existing paint flags and adds strike-through, so the
                    // original total appears crossed out beside the cost.
                    activity.activityLabTestDetailsScreenBinding.maxText.setPaintFlags(activity.activityLabTestDetailsScreenBinding.maxText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                    activity.activityLabTestDetailsScreenBinding.toolbarLayout.setVisibility(View.VISIBLE)
                }
            } else {
                activity.activityLabTestDetailsScreenBinding.unavailableLayout.setVisibility(View.GONE)
                activity.activityLabTestDetailsScreenBinding.toolbarLayout.setVisibility(View.GONE)
                activity.activityLabTestDetailsScreenBinding.quantityText.setVisibility(View.GONE)
            }
        } else {
            activity.activityLabTestDetailsScreenBinding.unavailableLayout.setVisibility(View.GONE)
            activity.activityLabTestDetailsScreenBinding.toolbarLayout.setVisibility(View.GONE)
            activity.activityLabTestDetailsScreenBinding.quantityText.setVisibility(View.GONE)
        }
    }

    /**
     * A failed request leaves the screen in the same state as an unsuccessful response.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.activityLabTestDetailsScreenBinding.unavailableLayout.setVisibility(View.GONE)
        activity.activityLabTestDetailsScreenBinding.toolbarLayout.setVisibility(View.GONE)
        activity.activityLabTestDetailsScreenBinding.quantityText.setVisibility(View.GONE)
    }
}

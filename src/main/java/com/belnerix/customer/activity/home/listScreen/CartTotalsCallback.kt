/*
 * Handles the live-cart reply for the lab-test view-all screen. A network failure, an unsuccessful
 * reply, or a null or empty item list hides the bar and leaves the shared counters as they were.
 * Otherwise it sets the count, starts the coupon query with CouponResponseCallback mode 6,
 * recomputes both totals from zero and shows the bar.
 */
package com.belnerix.customer.activity.home.listScreen

import android.graphics.Paint
import android.view.View
import ch.qos.logback.core.subst.c
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList
import com.belnerix.customer.service.AppPreferences
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The cart bar of the lab-test view-all screen: item count, cost of the items that are not free,
 * their list price, and the coupon the cart can unlock. The three IntRefs are shared with the
 * caller.
 */
class CartTotalsCallback(
    private val activity: LabTestViewallActivity,
    private val addedCount: Ref.IntRef,
    private val totalCost: Ref.IntRef,
    private val totalMrp: Ref.IntRef
) : Callback<CartItemList> {

    /**
     * Hides the coupon strip, the cart bar and the count badge together.
     */
    private fun hideBar() {
        val b = activity.activityViewAllScreenBinding
        b.couponValidityCheckLayout.visibility = View.GONE
        b.viewCartDialog.visibility = View.GONE
        b.cartCount.visibility = View.GONE
    }

    override fun onFailure(call: Call<CartItemList>, t: Throwable) = hideBar()

    override fun onResponse(call: Call<CartItemList>, response: Response<CartItemList>) {
        val preferences = AppPreferences(activity)
        val token = c.g(call, "call", response, "response", "authorization")
        // The header token is saved before the success check, so even an unsuccessful reply can
        // refresh USERTOKEN.
        if (token != null && token != "") c.l(preferences, token, "USERTOKEN")
        val items = response.body()?.data?.cart_items
        // Returns before any counter is written, so earlier totals stay in the shared refs.
        if (!response.isSuccessful || items.isNullOrEmpty()) return hideBar()
        addedCount.element = items.size
        val input = ListInput()
        input.city_id = preferences.getInt("CITYID")
        // The coupon request reads the token that may just have been saved above, and its reply
        // arrives later on its own.
        ApiUtils.getApiService().getAvailableCoupons(preferences.getStr("USERTOKEN").toString(), input)
            .enqueue(CouponResponseCallback(6, activity, items))
        // The totals are reset so a repeated reply does not add onto the previous sums.
        totalCost.element = 0
        totalMrp.element = 0
        for (item in items) {
            totalMrp.element = c.a(item, totalMrp.element)
            // Only an is_free value of exactly "false" adds to the cost. Any other value,
            // including null, counts only toward the list price.
            if (item.is_free == "false") totalCost.element = c.r(item, totalCost.element)
        }
        val b = activity.activityViewAllScreenBinding
        b.cartCount.visibility = View.VISIBLE
        b.cartCount.text = addedCount.element.toString()
        b.noOfItems.text = "${addedCount.element} Added"
        c.m("Cost \u20b9 ", totalCost.element, b.price)
        c.m("\u20b9 ", totalMrp.element, b.demoPrice)
        // The strike-through sets the list price apart from the payable cost.
        b.demoPrice.paintFlags = b.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        b.viewCartDialog.visibility = View.VISIBLE
    }
}

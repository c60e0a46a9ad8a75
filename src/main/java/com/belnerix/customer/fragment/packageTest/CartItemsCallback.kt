/*
 * Handles the response to a cart request for LabTestFragment. When the cart has items, it fills
 * the cart bar with the item count and two totals. When the cart is empty or the call fails, it
 * hides that bar and the coupon check layout. A non-empty cart also starts a getAvailableCoupons
 * request, handled by MultiCallbackHandler with mode 7. The totals sit in Ref.IntRef holders
 * supplied by the caller, which sees what this callback writes, and views change only while the
 * fragment is added and visible.
 */
package com.belnerix.customer.fragment.packageTest

import android.graphics.Paint
import android.view.View
import com.belnerix.customer.activity.user.login.MultiCallbackHandler
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.model.liveCart.LiveCartItems
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * costTotal and mrpTotal are overwritten, not added to, on each successful non-empty response.
 */
internal class CartItemsCallback(
    private val fragment: LabTestFragment,
    private val costTotal: Ref.IntRef,
    private val mrpTotal: Ref.IntRef

): Callback<Any?> {

    /**
     * A network failure hides the cart bar and coupon layout only if the fragment is still added
     * and visible, since the binding is read only then.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {

        val labFragment = fragment
        if (labFragment.isAdded) {
            if (labFragment.isVisible) {
                labFragment.fragmentHomeServiceBinding.couponValidityCheckLayout.visibility = View.GONE
                labFragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.GONE
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

        // Runs on every response, successful or not: a non-null, non-empty value from c.g is
        // passed to c.l under the USERTOKEN key before the body is examined.
        val hm: String? = ch.qos.logback.core.subst.c.g(
            call, "call", response, "response", "authorization")
        val labFragment = fragment
        if (hm != null && hm != "") {
            ch.qos.logback.core.subst.c.l(labFragment.appPreferences, hm, "USERTOKEN")
        }
        if (response.isSuccessful) {
            if (labFragment.isAdded) {
                if (labFragment.isVisible) {

                    // The body is cast to CartItemList and asserted non-null, and data is cast to
                    // LiveCartItems; a null body or another type throws here instead of reaching
                    // the hide branch.
                    val liveCartItems: CartItemList = (response.body() as CartItemList?)!!
                    val items: List<LiveCartItemList>? =
                        (liveCartItems.data as LiveCartItems).cart_items
                    if (items != null && items.isNotEmpty()) {
                        // pageIndex holds the cart item count here, which the label below shows
                        // as, for example, "3 Added".
                        labFragment.pageIndex = items.size
                        val input = ListInput()
                        input.city_id = labFragment.appPreferences!!.getInt("CITYID")
                        val callback = ApiUtils.getApiService().getAvailableCoupons(
                            labFragment.appPreferences!!.getStr("USERTOKEN").toString(), input
                        )
                        callback.enqueue(MultiCallbackHandler(7, labFragment, items))
                        if (labFragment.pageIndex != 0) {
                            // Both totals restart at zero so a second response does not add onto
                            // the first. With is_free values "false", "true" and null, mrpTotal
                            // goes through c.a for all three items while costTotal goes through
                            // c.r only for the first.
                            costTotal.element = 0
                            mrpTotal.element = 0
                            for (i in items.indices) {
                                mrpTotal.element = ch.qos.logback.core.subst.c.a(
                                    items[i], mrpTotal.element
                                )
                                if (items[i].is_free != null && items[i].is_free != "" ) {
                                    if (items[i].is_free == "false") {
                                        costTotal.element = ch.qos.logback.core.subst.c.r(
                                            items[i], costTotal.element
                                        )
                                    }
                                }
                            }
                            labFragment.fragmentHomeServiceBinding.noOfItemsText.text = labFragment.pageIndex.toString() + " Added"

                            ch.qos.logback.core.subst.c.m(
                                "Cost ₹ ", costTotal.element, labFragment.fragmentHomeServiceBinding.priceText
                            )
                            ch.qos.logback.core.subst.c.m(
                                "₹ ", mrpTotal.element, labFragment.fragmentHomeServiceBinding.demoPriceText
                            )
                            // The strike-through flag is OR-ed into the existing paint flags, so
                            // other flags on demoPriceText are kept.
                            labFragment.fragmentHomeServiceBinding.demoPriceText.setPaintFlags(labFragment.fragmentHomeServiceBinding.demoPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                            labFragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.VISIBLE
                        } else {
                            labFragment.fragmentHomeServiceBinding.couponValidityCheckLayout.visibility = View.GONE
                            labFragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.GONE
                        }
                    } else {
                        labFragment.fragmentHomeServiceBinding.couponValidityCheckLayout.visibility = View.GONE
                        labFragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.GONE
                    }
                }
            }
        } else {
            if (labFragment.isAdded) {
                if (labFragment.isVisible) {
                    labFragment.fragmentHomeServiceBinding.couponValidityCheckLayout.visibility = View.GONE
                    labFragment.fragmentHomeServiceBinding.viewCartDialogLayout.visibility = View.GONE
                }
            }
        }
    }

}

/*
 * Builds the profile screen's cart summary from the cart item list and starts a coupon lookup for
 * those items. A response first goes through the same c.g / c.l token step as the other callback
 * in this package. A successful response is then unwrapped to its cart_items list. For a non-empty
 * list the callback records the count, enqueues getAvailableCoupons with the stored token and city
 * id, recomputes both totals from zero and fills the count and price views. The three Ref.IntRef
 * values belong to whoever built the callback, so after onResponse returns they still hold the
 * last computed numbers.
 */
package com.belnerix.customer.activity.user.profile

import android.graphics.Paint
import android.view.View
import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.user.login.MultiCallbackHandler
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the cart items of [UserProfileActivity].
 *
 * When the cart has items it requests the available coupons through
 * [MultiCallbackHandler] mode 2 and shows the item count and the price totals;
 * otherwise, or when the call fails, it hides the cart views.
 */
class CartItemsCallback(
    val activity: UserProfileActivity,
    /** Number of items in the cart. */
    val itemCount: Ref.IntRef,
    /** Total cost of the items that are not free. */
    val costTotal: Ref.IntRef,
    /** Total price of all items, shown struck through. */
    val priceTotal: Ref.IntRef
) : Callback<Any> {

    /**
     * GONE removes the three views from layout rather than just hiding them, so the cart summary
     * takes no space after a failed call.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        // view cleanup
        this.activity.userProfileBinding.optionTwoContainer.visibility = View.GONE
        this.activity.userProfileBinding.scrollLayoutOne.visibility = View.GONE
        this.activity.userProfileBinding.bannerTitleText.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val authorizationToken = c.g(
            call,
            "call",
            response,
            "response",
            "authorization"
        )
        if (authorizationToken != null && authorizationToken != "") {
            c.l(
                this.activity.appPreferences,
                authorizationToken,
                "USERTOKEN"
            )
        }
        // A successful response must carry a CartItemList whose data is non-null, because data is
        // unwrapped with !!.
        if (response.isSuccessful) {
            val cartItems = (response.body() as CartItemList).data!!
            val itemsList = cartItems.cart_items
            // A null list and an empty list are handled alike: both fall through to the cleanup
            // block below.
            if (itemsList != null && itemsList.isNotEmpty()) {
                itemCount.element = itemsList.size
                val listInput = ListInput()
                listInput.city_id = this.activity.appPreferences!!.getInt(
                    "CITYID"
                )
                // The coupon request gets the same item list and runs asynchronously. Its handler
                // can therefore finish before or after the totals and views below are set.
                ApiUtils.getApiService().getAvailableCoupons(
                    this.activity.appPreferences!!.getStr(
                        "USERTOKEN"
                    ).toString(),
                    listInput
                ).enqueue(
                    MultiCallbackHandler(
                        2,
                        this.activity,
                        itemsList
                    )
                )
                if (itemCount.element == 0) {
                    // view cleanup
                    this.activity.userProfileBinding.optionTwoContainer.visibility = View.GONE
                    this.activity.userProfileBinding.scrollLayoutOne.visibility = View.GONE
                    this.activity.userProfileBinding.bannerTitleText.visibility = View.GONE
                    return
                } else {
                    // Both totals are reset because the Ref objects outlive this call. Without the
                    // reset, a second response would add onto the earlier sums.
                    costTotal.element = 0
                    priceTotal.element = 0
                    val size = itemsList.size
                    var i = 0
                    while (i < size) {
                        // Every item passes through c.a with the running priceTotal. Only items
                        // whose is_free is exactly "false" pass through c.r for costTotal, so
                        // "False", "true", null or "" leave costTotal unchanged.
                        priceTotal.element = c.a(
                            itemsList[i],
                            priceTotal.element
                        )
                        if (itemsList[i].is_free != null && itemsList[i].is_free != "") {
                            if (itemsList[i].is_free == "false") {
                                costTotal.element = c.r(
                                    itemsList[i],
                                    costTotal.element
                                )
                            }
                        }
                        i++
                    }
                    this.activity.userProfileBinding.bannerTitleText.visibility = View.VISIBLE
                    this.activity.userProfileBinding.bannerTitleText.text = itemCount.element.toString()
                    // With three items, bannerTitleText shows "3" and badgeTextFive shows "3
                    // Added".
                    this.activity.userProfileBinding.badgeTextFive.text =
                        itemCount.element.toString() + " Added"
                    c.m(
                        "Cost ₹ ",
                        costTotal.element,
                        this.activity.userProfileBinding.footerLabel
                    )
                    c.m(
                        "₹ ",
                        priceTotal.element,
                        this.activity.userProfileBinding.minValueText
                    )
                    // Or-ing keeps every other paint flag on this view and adds strike-through.
                    this.activity.userProfileBinding.minValueText.paintFlags =
                        this.activity.userProfileBinding.minValueText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // This path shows scrollLayoutOne and bannerTitleText but does not change
                    // optionTwoContainer.
                    this.activity.userProfileBinding.scrollLayoutOne.visibility = View.VISIBLE
                }
                // Returning here skips the cleanup blocks below, which serve only the empty-list
                // and error-status cases.
                return
            }
            // view cleanup
            this.activity.userProfileBinding.optionTwoContainer.visibility = View.GONE
            this.activity.userProfileBinding.scrollLayoutOne.visibility = View.GONE
            this.activity.userProfileBinding.bannerTitleText.visibility = View.GONE
            return
        }
        // view cleanup
        this.activity.userProfileBinding.optionTwoContainer.visibility = View.GONE
        this.activity.userProfileBinding.scrollLayoutOne.visibility = View.GONE
        this.activity.userProfileBinding.bannerTitleText.visibility = View.GONE
    }
}

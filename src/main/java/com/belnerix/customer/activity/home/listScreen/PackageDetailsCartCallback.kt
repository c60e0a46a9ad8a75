/*
 * Handles the live cart response on the package details screen. It records the item count, starts
 * a coupon request for the cart items, then sums a list total and a paid cost over the items and
 * shows both in the cart summary. The three Ref.IntRef boxes are shared with the caller, so they
 * hold the count and totals after the callback runs. The cart views are hidden on a failed call,
 * an unsuccessful response or an empty cart.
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

class PackageDetailsCartCallback(
    val activity: PackageDetailsActivity,
    val itemCount: Ref.IntRef,
    val paidCost: Ref.IntRef,
    val listTotal: Ref.IntRef,
) : Callback<CartItemList> {

    /**
     * A network failure hides the cart icon, summary and count badge together.
     */
    override fun onFailure(call: Call<CartItemList>, t: Throwable) {
        activity.activityPackageDetailsScreenBinding.cartView.visibility = View.GONE
        activity.activityPackageDetailsScreenBinding.cartSummaryLayout.visibility = View.GONE
        activity.activityPackageDetailsScreenBinding.cartCountText.visibility = View.GONE
    }

    override fun onResponse(call: Call<CartItemList>, response: Response<CartItemList>) {
        // Keep the token refreshed by the server's authorization header
        c.g(call, "call", response, "response", "authorization")?.let {
            if (it != "") {
                c.l(activity.preferences, it, "USERTOKEN")
            }
        }
        if (response.isSuccessful && response.body()!!.data!!.cart_items != null
            && response.body()!!.data!!.cart_items!!.isNotEmpty()
        ) {
            // The count is the list size, so for three cart items the badge reads 3 and the label
            // reads "3 Added".
            itemCount.element = response.body()!!.data!!.cart_items!!.size
            // The coupon lookup is enqueued with the user's city and stored token; its answer is
            // handled separately by CouponResponseCallback, given 2 as its first argument and the
            // same cart items.
            run {
                val inputApi: ListInput = ListInput()
                inputApi.city_id = activity.preferences!!.getInt("CITYID")
                val apiService = ApiUtils.getApiService()
                val call = apiService.getAvailableCoupons(
                    activity.preferences!!.getStr("USERTOKEN").toString(),
                    inputApi
                )
                call.enqueue(
                    CouponResponseCallback(
                        2, activity,
                        response.body()!!.data!!.cart_items!!
                    )
                )
            }
            if (itemCount.element == 0) {
                activity.activityPackageDetailsScreenBinding.cartView.visibility = View.GONE
                activity.activityPackageDetailsScreenBinding.cartSummaryLayout.visibility = View.GONE
                activity.activityPackageDetailsScreenBinding.cartCountText.visibility = View.GONE
                return
            } else {
                // Both totals are reset before summing, so a repeated response does not add onto
                // earlier values held in the shared refs.
                paidCost.element = 0
                listTotal.element = 0
                run {
                    var i = 0
                    val size = response.body()!!.data!!.cart_items!!.size
                    while (i < size) {
                        // Every item, free or not, feeds the list total; the running value is
                        // passed in and the returned value replaces it.
                        listTotal.element =
                            c.a(
                                response.body()!!.data!!.cart_items!!.get(i),
                                listTotal.element
                            )
                        // Only items that are not free count towards the cost
                        if (response.body()!!.data!!.cart_items!!.get(i).is_free != null && response.body()!!.data!!.cart_items!!.get(
                                i
                            ).is_free != ""
                            && response.body()!!.data!!.cart_items!!.get(i).is_free == "false"
                        ) {
                            // An item adds to the paid cost only when is_free is exactly "false";
                            // null, empty or any other text counts as free. Example: items marked
                            // "false", "true" and null pass only the first item into the paid
                            // cost.
                            paidCost.element =
                                c.r(
                                    response.body()!!.data!!.cart_items!!.get(i),
                                    paidCost.element
                                )
                        }
                        i++
                    }
                }
                activity.activityPackageDetailsScreenBinding.cartCountText.visibility = View.VISIBLE
                activity.activityPackageDetailsScreenBinding.cartCountText.setText(itemCount.element.toString())
                activity.activityPackageDetailsScreenBinding.addedCountText.setText(itemCount.element.toString() + " Added")
                // The paid cost gets a "Cost ₹ " prefix and the list total a plain "₹ " prefix.
                c.m(
                    "Cost ₹ ", paidCost.element,
                    activity.activityPackageDetailsScreenBinding.costText
                )
                c.m(
                    "₹ ",
                    listTotal.element, activity.activityPackageDetailsScreenBinding.totalPriceText
                )
                // The list total is struck through so it reads as the original price beside the
                // paid cost.
                activity.activityPackageDetailsScreenBinding.totalPriceText.paintFlags =
                    activity.activityPackageDetailsScreenBinding.totalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // The summary appears only after both price texts are filled in.
                activity.activityPackageDetailsScreenBinding.cartSummaryLayout.visibility = View.VISIBLE
            }
        } else {
            // An unsuccessful response or an empty cart list clears the same three views as a
            // network failure.
            activity.activityPackageDetailsScreenBinding.cartView.visibility = View.GONE
            activity.activityPackageDetailsScreenBinding.cartSummaryLayout.visibility = View.GONE
            activity.activityPackageDetailsScreenBinding.cartCountText.visibility = View.GONE
            return
        }
    }
}

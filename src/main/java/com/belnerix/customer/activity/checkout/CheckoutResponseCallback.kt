/*
 * Handles Retrofit replies for the checkout screen and writes the results straight into the
 * CheckoutActivity's bound views and preferences. onResponse and onFailure both pick one branch by
 * callbackType: delivery charges, the coupon lookup, or clearing the saved state. Each response
 * handler first passes any non-empty authorization header, with the USERTOKEN key, to c.l. The
 * handlers share the activity's preferences and its grandTotal and subTotal fields. A saved coupon
 * makes the delivery-charge handler start a second checkCoupons request with a callback built by
 * b, and in that case this class does not call updateCharges itself.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import android.widget.Toast

import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.coupon.AvailableCouponCodeList
import com.belnerix.customer.model.order.deliverycharge.DeliveryChargeOutput

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Checkout request callback; [callbackType] 0 handles the delivery charges,
 * 1 the available coupons, any other value clears the saved checkout state.
 */
class CheckoutResponseCallback(
    val checkoutActivity: CheckoutActivity,
    val callbackType: Int
) : Callback<Any?> {

    /**
     * Each callbackType reaches exactly one handler. Type 0 casts the body to DeliveryChargeOutput
     * and type 1 casts it to AvailableCouponCodeList, so the type must match the request this
     * callback was enqueued with.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (callbackType) {
            0 -> onCheckOutCoupon(call, response)
            1 -> onGetCoupon(response)
            else -> onError(call, response)
        }
    }

    /**
     * A network failure never touches the token or coupon preferences for types 0 and 1.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (callbackType) {

            0 -> {
                // With no delivery charges, the grand total is simply the subtotal. For example, a
                // subtotal of 350 is passed to c.m with the rupee prefix for both emailText and
                // phoneText, while a negative subtotal such as -20 skips c.m and shows ₹ 0.
                checkoutActivity.grandTotal = checkoutActivity.subTotal
                if (checkoutActivity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m(
                        "\u20b9 ",
                        checkoutActivity.grandTotal,
                        checkoutActivity.binding.emailText
                    )
                    ch.qos.logback.core.subst.c.m(
                        "\u20b9 ",
                        checkoutActivity.grandTotal,
                        checkoutActivity.binding.phoneText
                    )
                } else {
                    checkoutActivity.binding.emailText.text = "\u20b9 0"
                    checkoutActivity.binding.phoneText.text = "\u20b9 0"
                }
                // The footer is hidden on every subtotal fallback: here and in both fallbacks of
                // onCheckOutCoupon.
                checkoutActivity.binding.footerLayout.visibility = View.GONE
            }

            // A failed coupon lookup leaves the promo field and its listeners unchanged.
            1 -> {
            }

            else -> CheckoutActivity.clearSavedPreferences(checkoutActivity)
        }
    }

    /**
     * A successful body with details either rechecks the saved coupon or clears the coupon state
     * and calls updateCharges. Every other outcome shows the subtotal as the total.
     */
    private fun onCheckOutCoupon(call: Call<Any?>, response: Response<Any?>) {
        // c.g receives the call, the response and the header name. Storing the result first means
        // the checkCoupons request below reads the newest USERTOKEN.
        val authorization = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (authorization != null && authorization != "") {
            ch.qos.logback.core.subst.c.l(checkoutActivity.preferences, authorization, "USERTOKEN")
        }
        if (response.isSuccessful) {
            if ((response.body() as DeliveryChargeOutput?)!!.deliveryChargeDetails != null) {
                val deliveryChargeDetails =
                    (response.body() as DeliveryChargeOutput?)!!.deliveryChargeDetails!!
                // The recheck branch needs a non-null SELECT_COUPON value and a false result from
                // c.p on that key with an empty string. Otherwise the checkout is treated as
                // having no coupon.
                if (checkoutActivity.preferences!!.getStr("SELECT_COUPON") != null && !ch.qos.logback.core.subst.c.p(
                        checkoutActivity.preferences,
                        "SELECT_COUPON", ""
                    )
                ) {
                    // The recheck sends the saved CITYID and coupon code together with the current
                    // token.
                    val listInput = ListInput()
                    listInput.city_id = checkoutActivity.preferences!!.getInt("CITYID")
                    listInput.coupon_code =
                        checkoutActivity.preferences!!.getStr("SELECT_COUPON")
                            .toString()
                    val mAPIService = ApiUtils.getApiService()
                    val call =
                        mAPIService.checkCoupons(
                            checkoutActivity.preferences!!.getStr("USERTOKEN")
                                .toString(), listInput
                        )
                    // The delivery details are handed to the callback made by b with code 7,
                    // because this path skips updateCharges.
                    call.enqueue(
                        ch.qos.logback.core.subst.b(
                            7,
                            checkoutActivity,
                            deliveryChargeDetails
                        )
                    )
                } else {
                    // prePromotion picks the UI reset. A value of 0 empties the promo field,
                    // restores the coupon icon and shows actionText instead of taxText. Any other
                    // value hides the action, notes and slot layouts.
                    if (checkoutActivity.prePromotion == 0) {
                        checkoutActivity.binding.promoInput.setText("")
                        checkoutActivity.binding.leadingIcon.setImageResource(R.drawable.ic_coupon)
                        checkoutActivity.binding.taxText.visibility = View.GONE
                        checkoutActivity.binding.actionText.visibility = View.VISIBLE
                    } else {
                        checkoutActivity.binding.actionLayout.visibility = View.GONE
                        checkoutActivity.binding.notesLayout.visibility = View.GONE
                        checkoutActivity.binding.slotLayout.visibility = View.GONE
                    }
                    // All four coupon keys are reset before updateCharges runs, so nothing saved
                    // still names a coupon, coupon id or cashback flag.
                    checkoutActivity.preferences!!.setInt("Coupon_Applied", 0)
                    checkoutActivity.preferences!!.setInt("SELECT_COUPON_ID", 0)
                    checkoutActivity.preferences!!.setStr("SELECT_COUPON", "")
                    checkoutActivity.preferences!!.setStr("IS_CASHBACK", "")
                    CheckoutActivity.updateCharges(checkoutActivity, deliveryChargeDetails)
                }
            } else {
                // A successful reply without deliveryChargeDetails gets the same subtotal fallback
                // as a network failure.
                checkoutActivity.grandTotal = checkoutActivity.subTotal
                if (checkoutActivity.grandTotal >= 0) {
                    ch.qos.logback.core.subst.c.m(
                        "\u20b9 ",
                        checkoutActivity.grandTotal,
                        checkoutActivity.binding.emailText
                    )
                    ch.qos.logback.core.subst.c.m(
                        "\u20b9 ",
                        checkoutActivity.grandTotal,
                        checkoutActivity.binding.phoneText
                    )
                } else {
                    checkoutActivity.binding.emailText.text = "\u20b9 0"
                    checkoutActivity.binding.phoneText.text = "\u20b9 0"
                }
                checkoutActivity.binding.footerLayout.visibility = View.GONE
            }
        } else {

            // An HTTP error also gets the subtotal fallback, followed by the section list
            // visibility change and a toast.
            checkoutActivity.grandTotal = checkoutActivity.subTotal
            if (checkoutActivity.grandTotal >= 0) {
                ch.qos.logback.core.subst.c.m(
                    "\u20b9 ",
                    checkoutActivity.grandTotal,
                    checkoutActivity.binding.emailText
                )
                ch.qos.logback.core.subst.c.m(
                    "\u20b9 ",
                    checkoutActivity.grandTotal,
                    checkoutActivity.binding.phoneText
                )
            } else {
                checkoutActivity.binding.emailText.text = "\u20b9 0"
                checkoutActivity.binding.phoneText.text = "\u20b9 0"
            }
            checkoutActivity.binding.footerLayout.visibility = View.GONE

            // Only server errors show sectionListLayout. For example, 503 shows it, while 401 or
            // 404 hide it.
            if (response.code() in 500..599) {
                checkoutActivity.binding.sectionListLayout.visibility = View.VISIBLE
            } else {
                checkoutActivity.binding.sectionListLayout.visibility = View.GONE
            }

            try {
                // A missing error body, text that is not JSON, or JSON without a message key
                // throws here, because org.json getString throws for an absent key. Each of these
                // cases ends in the server-issue toast.
                val jObjError = JSONObject(response.errorBody()!!.string())
                if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                    // The match is case-sensitive. A message containing Token is replaced by the
                    // please-login text, other messages are shown as sent, and an empty message
                    // shows no toast.
                    if (!jObjError.getString("message").contains("Token")) {
                        CheckoutActivity.showCustomToast(Toast(checkoutActivity), jObjError.getString("message").toString(), checkoutActivity)
                    } else {
                        CheckoutActivity.showCustomToast(
                            Toast(checkoutActivity),
                            checkoutActivity.resources.getString(R.string.please_login_the_account),
                            checkoutActivity
                        )
                    }
                }
            } catch (ex: Exception) {
                // c.j receives the activity, the server_issue_content resource id, a label and a
                // new Toast.
                ch.qos.logback.core.subst.c.j(
                    checkoutActivity,
                    R.string.server_issue_content,
                    "getString(...)",
                    Toast(checkoutActivity),
                    checkoutActivity
                )
            }

        }
    }

    /**
     * Fills the promo field from the first coupon in the lookup result. available_coupon is tried
     * first, nearbycoupons only when that list is null or empty, and most other outcomes empty
     * promoInput.
     */
    private fun onGetCoupon(response: Response<Any?>) {

        // Here the header is read from the response directly. OkHttp header lookup ignores case,
        // so Authorization matches too.
        val authorization = response.headers().get("authorization")
        if (authorization != null && authorization != "") {
            ch.qos.logback.core.subst.c.l(checkoutActivity.preferences, authorization, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // The body must be an AvailableCouponCodeList, and this cast sits outside the try
            // blocks below.
            val availableCoupon = response.body() as AvailableCouponCodeList
            if (availableCoupon.data != null) {
                if (availableCoupon.data.available_coupon != null && !availableCoupon.data.available_coupon!!.isEmpty()) {
                    // With a subtotal of 0, the available coupon is ignored entirely and
                    // promoInput keeps its text.
                    if (checkoutActivity.subTotal != 0) {
                        val couponId: Int?
                        try {
                            // the remaining coupon fields are read but not used here
                            if (availableCoupon.data.available_coupon!![0].maximum_discount != null) {
                                availableCoupon.data.available_coupon!![0].maximum_discount
                            }
                            availableCoupon.data.available_coupon!![0].type
                            if (availableCoupon.data.available_coupon!![0].flat_amount != null) {
                                availableCoupon.data.available_coupon!![0].flat_amount
                            }
                            if (availableCoupon.data.available_coupon!![0].discount_percentage != null) {
                                availableCoupon.data.available_coupon!![0].discount_percentage
                            }
                            val couponCode = availableCoupon.data.available_coupon!![0].coupon_code
                            couponId = availableCoupon.data.available_coupon!![0].id
                            // A coupon without minimum_amount keeps the minimum at 0.
                            var minimumAmount: Int? = 0
                            if (availableCoupon.data.available_coupon!![0].minimum_amount != null) {
                                minimumAmount =
                                    availableCoupon.data.available_coupon!![0].minimum_amount
                            }
                            if (availableCoupon.data.available_coupon!![0].is_cashback != null) {
                                availableCoupon.data.available_coupon!![0].is_cashback
                            }

                            // Dividing and multiplying by the same minimum gives back about the
                            // subtotal, so this compares the subtotal with the minimum. A subtotal
                            // of 450 with a minimum of 500 fails and clears promoInput, while 600
                            // passes and fills in the code. With a minimum of 0, the division
                            // gives an infinity, times 0 gives NaN, and NaN.toInt() is 0, so any
                            // nonzero subtotal passes.
                            val percentage =
                                checkoutActivity.subTotal.toFloat() / minimumAmount!! * minimumAmount
                            if (percentage.toInt() >= minimumAmount) {

                                // Flag 0 and click code 20 tie these listeners to the available
                                // list; the nearby branch uses 1 and 21.
                                checkoutActivity.binding.promoInput.setText(couponCode)
                                checkoutActivity.binding.actionText.setOnClickListener(
                                    CouponSelectClickListener(
                                        checkoutActivity,
                                        couponCode,
                                        0
                                    )

                                )
                                checkoutActivity.binding.taxText.setOnClickListener(
                                    CheckoutClickListener(checkoutActivity, 20)
                                )

                            } else {
                                checkoutActivity.binding.promoInput.setText("")

                            }

                            // applyCoupon runs with the coupon id whether or not the minimum was
                            // met, so only the promo text and listeners depend on the test.
                            CheckoutActivity.applyCoupon(checkoutActivity, couponId)
                        } catch (e: Exception) {
                            // An exception skips applyCoupon and leaves any views already updated
                            // as they are.
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Unlike the available list, this branch has no subtotal check.
                    if (availableCoupon.data.nearbycoupons != null && !availableCoupon.data.nearbycoupons!!.isEmpty()) {
                        val couponId: Int?
                        try {
                            // the remaining coupon fields are read but not used here
                            if (availableCoupon.data.nearbycoupons!![0].maximum_discount != null) {
                                availableCoupon.data.nearbycoupons!![0].maximum_discount
                            }
                            availableCoupon.data.nearbycoupons!![0].type
                            if (availableCoupon.data.nearbycoupons!![0].flat_amount != null) {
                                availableCoupon.data.nearbycoupons!![0].flat_amount
                            }
                            if (availableCoupon.data.nearbycoupons!![0].discount_percentage != null) {
                                availableCoupon.data.nearbycoupons!![0].discount_percentage
                            }
                            val couponCode = availableCoupon.data.nearbycoupons!![0].coupon_code
                            couponId = availableCoupon.data.nearbycoupons!![0].id
                            var minimumAmount: Int? = 0
                            if (availableCoupon.data.nearbycoupons!![0].minimum_amount != null) {
                                minimumAmount =
                                    availableCoupon.data.nearbycoupons!![0].minimum_amount
                            }
                            if (availableCoupon.data.nearbycoupons!![0].is_cashback != null) {
                                availableCoupon.data.nearbycoupons!![0].is_cashback
                            }

                            val percentage =
                                checkoutActivity.subTotal.toFloat() / minimumAmount!! * minimumAmount
                            // This is the same test as above. With a subtotal of 0 and no minimum,
                            // 0/0 is NaN, which converts to 0 and passes.
                            if (percentage.toInt() >= minimumAmount) {

                                checkoutActivity.binding.promoInput.setText(couponCode)
                                checkoutActivity.binding.actionText.setOnClickListener(
                                    CouponSelectClickListener(
                                        checkoutActivity,
                                        couponCode,
                                        1
                                    )
                                )
                                checkoutActivity.binding.taxText.setOnClickListener(
                                    CheckoutClickListener(checkoutActivity, 21)
                                )

                            } else {
                                checkoutActivity.binding.promoInput.setText("")
                            }

                            CheckoutActivity.applyCoupon(checkoutActivity, couponId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // When neither list has a coupon, the promo field is emptied.
                        checkoutActivity.binding.promoInput.setText("")
                    }
                }
            } else {
                // A body without data empties the promo field, just like an unsuccessful reply.
                checkoutActivity.binding.promoInput.setText("")
            }
        } else {
            // A failed lookup only clears the text and keeps the listeners set by an earlier
            // success.
            checkoutActivity.binding.promoInput.setText("")
        }
    }

    /**
     * After any token update, both branches clear the saved checkout preferences, so the status
     * code changes nothing here.
     */
    private fun onError(call: Call<Any?>, response: Response<Any?>) {
        val authorization = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (authorization != null && authorization != "") {
            ch.qos.logback.core.subst.c.l(checkoutActivity.preferences, authorization, "USERTOKEN")
        }
        if (response.isSuccessful) {
            CheckoutActivity.clearSavedPreferences(checkoutActivity)
        } else {
            CheckoutActivity.clearSavedPreferences(checkoutActivity)
        }
    }

}

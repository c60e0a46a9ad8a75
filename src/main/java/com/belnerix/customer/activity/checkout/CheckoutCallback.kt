/*
 * Turns the results of the checkout screen's network requests into screen updates through one
 * Retrofit callback, where the integer kind picks the branch: 0 for the coupon list, 1 for user
 * details, any other value for the next-eligible-coupon check. The branches work on the shared
 * CheckoutActivity. They toggle views on its binding, read subTotal and preferences, and for user
 * details fill its pending fields and call setupRecyclerViews. The coupon-list and coupon-check
 * branches pass a response value through c.g and c.l before they look at the body. When a mobile
 * number is present, the user-details branch starts an appointments request that CheckoutCallback4
 * handles.
 */
package com.belnerix.customer.activity.checkout

import android.os.Build
import android.view.View
import android.text.Html
import ch.qos.logback.core.subst.c
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.coupon.CheckCouponCode
import com.belnerix.customer.model.coupon.CouponCode
import com.belnerix.customer.model.coupon.CouponCodeList
import com.belnerix.customer.model.user.UserOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared callback for the checkout screen's requests:
 * 0 = coupon list, 1 = user details, anything else = next eligible coupon check.
 */
class CheckoutCallback(
    private val activity: CheckoutActivity,
    private val kind: Int,
) : Callback<Any> {

    /**
     * A transport failure gets a fallback for each kind. The coupon list hides its three sections,
     * user details still builds the lists, and the coupon check hides the promo views.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            0 -> {
                activity.binding.paymentCard.visibility = View.GONE
                activity.binding.infoCard.visibility = View.GONE
                activity.binding.actionLayout.visibility = View.GONE
            }

            1 -> activity.setupRecyclerViews()

            else -> {
                activity.binding.promoCard.visibility = View.GONE
                activity.binding.promoText.visibility = View.GONE
            }
        }
    }

    /**
     * Each kind casts the body to its own model, so a callback created with a kind that does not
     * match its request fails with ClassCastException at the cast.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        when (kind) {
            0 -> {

                // This runs before the success check, so failed responses take it too. Only a
                // non-null, non-empty result is handed to c.l with the USERTOKEN key.
                val token = c.g(call, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    c.l(activity.preferences, token, "USERTOKEN")
                }
                // Only a 2xx response reveals the payment, info and action sections. Any other
                // code hides them, the same way onFailure does.
                if (response.isSuccessful) {
                    val mCouponDetails = response.body() as CouponCodeList?
                    val couponList = mCouponDetails!!.data

                    val newList = arrayListOf<CouponCode>()
                    val unlockList = arrayListOf<CouponCode>()
                    var expiredList = arrayListOf<CouponCode>()

                    if (couponList != null) {
                        // Null entries are dropped, and items with a null or empty status are
                        // skipped. Status "1" counts as active, and any other status goes to
                        // expiredList.
                        couponList.filterNotNull().forEach { item ->

                            if (item.status != null && item.status != "") {
                                if (item.status == "1") {

                                    // When subTotal is 0, no active coupon is sorted into either
                                    // list, so unlockList stays empty.
                                    if (activity.subTotal != 0) {
                                        if (item.minimum_amount == null || item.minimum_amount == 0) {
                                            newList.add(item)
                                        } else {
                                            // Example: subTotal 500 and minimum_amount 300 give
                                            // 300 - 500 = -200, which is not above 0, so the
                                            // coupon goes to unlockList. A minimum of 800 gives
                                            // 300, so it goes to newList. A null or zero minimum
                                            // always goes to newList.
                                            if (item.minimum_amount!!.minus(activity.subTotal) > 0) {
                                                newList.add(item)
                                            } else {
                                                unlockList.add(item)
                                            }
                                        }
                                    }

                                } else {
                                    expiredList.add(item)
                                }
                            }
                        }

                        // If any coupon is unlocked, the hint counts only those. Otherwise it
                        // counts every entry of the raw list, including nulls and inactive items.
                        if (unlockList.isNotEmpty()) {
                            val unlockedMessage = ("You've unlocked " +
                                    "<span style=\"color: #339966;\">${unlockList.size} new coupons</span>").trimIndent()
                            // Html.fromHtml with a flags argument needs API 24. On older versions
                            // promoHintText keeps its previous text.
                            if (Build.VERSION.SDK_INT >= 24) {
                                activity.binding.promoHintText.text = Html.fromHtml(unlockedMessage, Html.FROM_HTML_MODE_LEGACY)
                            }
                        } else {
                            val availableMessage = ("There is " +
                                    "<span style=\"color: #339966;\">${couponList.size} new coupons</span> available").trimIndent()
                            if (Build.VERSION.SDK_INT >= 24) {
                                activity.binding.promoHintText.text = Html.fromHtml(availableMessage, Html.FROM_HTML_MODE_LEGACY)
                            }
                        }
                    }

                    // These are shown on any successful response, even when the body's data list
                    // is null and no hint was set.
                    activity.binding.paymentCard.visibility = View.VISIBLE
                    activity.binding.infoCard.visibility = View.VISIBLE
                    activity.binding.actionLayout.visibility = View.VISIBLE

                } else {
                    activity.binding.paymentCard.visibility = View.GONE
                    activity.binding.infoCard.visibility = View.GONE
                    activity.binding.actionLayout.visibility = View.GONE
                }

            }

            1 -> {

                // In this kind the result of c.q, not response.isSuccessful, chooses between the
                // success and error paths.
                val success = c.q(call, "call", response, "response")
                if (success) {
                    val mUserOutput = response.body() as UserOutput?

                    if (mUserOutput!!.status != null) {

                        val mUserDetails = mUserOutput.userDetails
                        // Each profile field goes to a different c method with its own preferences
                        // key, and only when present. Empty strings count as absent, except
                        // userId, which is checked only for null.
                        if (mUserDetails!!.userId != null) {
                            c.x(
                                activity.preferences,
                                mUserDetails,
                                "USERID"
                            )
                        }
                        if (mUserDetails.name != null && mUserDetails.name != "") {
                            c.k(
                                activity.preferences,
                                mUserDetails,
                                "USERNAME"
                            )
                        }
                        if (mUserDetails.referalCode != null && mUserDetails.referalCode != "") {
                            c.t(
                                activity.preferences,
                                mUserDetails,
                                "referalCode"
                            )
                        }
                        if (mUserDetails.mobileNumber != null && mUserDetails.mobileNumber != "") {
                            c.w(
                                activity.preferences,
                                mUserDetails,
                                "USERMOBILE"
                            )

                            // The appointments request uses whatever is stored under USERTOKEN at
                            // this moment. An exception while building or enqueueing it is
                            // printed, and the remaining fields are still processed.
                            try {
                                ApiUtils.getApiService().getAppointments(
                                    activity.preferences!!.getStr("USERTOKEN").toString()
                                ).enqueue(CheckoutCallback4(activity, 1))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (mUserDetails.email != null && mUserDetails.email != "") {
                            c.v(activity.preferences, mUserDetails, "USEREMAIL")
                        }
                        // A null or zero overallSavings hides dismissText. Any other value is
                        // shown after the rupee sign.
                        if (mUserDetails.overallSavings == null || mUserDetails.overallSavings == 0) {
                            activity.binding.dismissText.visibility = View.GONE
                        } else {
                            activity.binding.dismissText.text =
                                "Your Savings so far with Medivo: \u20b9 ${mUserDetails.overallSavings}"
                            activity.binding.dismissText.visibility = View.VISIBLE
                        }
                        // A non-zero walletAmount shows errorLayout and notesCard and copies
                        // walletAmount, minWalletAmountUsage and maxWalletAmountUsage into the
                        // activity's pending fields as Ints. The last two are asserted non-null
                        // with !!.
                        if (mUserDetails.walletAmount == null || mUserDetails.walletAmount == 0) {
                            activity.binding.errorLayout.visibility = View.GONE
                            activity.binding.notesCard.visibility = View.GONE
                        } else {
                            activity.binding.errorLayout.visibility = View.VISIBLE
                            activity.binding.notesCard.visibility = View.VISIBLE
                            activity.binding.infoText.text = "\u20b9 ${mUserDetails.walletAmount}"
                            activity.pendingCouponId = mUserDetails.walletAmount!!.toInt()
                            activity.pendingPatientId = mUserDetails.minWalletAmountUsage!!.toInt()
                            activity.pendingAppointmentId = mUserDetails.maxWalletAmountUsage!!.toInt()
                        }
                    }
                    // This runs on every c.q success, including when status is null and no field
                    // was read.
                    activity.setupRecyclerViews()

                } else {
                    // Codes 401 and 901 open the session dialog and do not build the lists. Other
                    // codes build them, and sectionListLayout is shown only for 500 to 599: for
                    // example, 503 shows it and 404 hides it.
                    if (response.code() == 401) {
                        ApiUtils.sessionDialog(activity, activity.preferences!!)
                    } else if (response.code() == 901) {
                        ApiUtils.sessionDialog(activity, activity.preferences!!)
                    } else {
                        val responseCode = response.code()
                        if (responseCode in 500..599) {
                            activity.binding.sectionListLayout.visibility = View.VISIBLE
                        } else {
                            activity.binding.sectionListLayout.visibility = View.GONE
                        }
                        activity.setupRecyclerViews()
                    }
                }

            }
            else -> {
                // This is the same c.g and c.l step as in the coupon-list kind, again taken before
                // the success check.
                val token = c.g(call, "call", response, "response", "authorization")
                if (token != null && token != "") {
                    c.l(activity.preferences, token, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    val mReferralCode = response.body() as CheckCouponCode?
                    if (mReferralCode != null && mReferralCode.nextEligibleCoupon != null) {
                        val nextEligibleCoupon = mReferralCode.nextEligibleCoupon!!
                        // A non-empty server message goes into priceText as plain text instead of
                        // the built HTML. The available-coupon line below is set in both cases.
                        if (mReferralCode.message != null && mReferralCode.message != "") {
                            activity.binding.priceText.text = mReferralCode.message.toString()
                        } else {

                            // Missing amounts fall back to "0", and minimum_amount falls back to
                            // 0. For example, a coupon without maximum_discount shows a rupee
                            // amount of 0 instead of failing.
                            val couponMaximumDiscount =
                                nextEligibleCoupon.maximum_discount ?: "0"
                            val couponDiscountPercentage =
                                nextEligibleCoupon.discount_percentage ?: "0"
                            val couponMaxDiscounts =
                                nextEligibleCoupon.maximum_discount ?: "0"
                            val couponType = nextEligibleCoupon.type
                            val couponFlatAmount = nextEligibleCoupon.flat_amount ?: "0"
                            val couponCode = nextEligibleCoupon.coupon_code
                            val couponMiniAmount =
                                nextEligibleCoupon.minimum_amount ?: 0

                            // There are four message shapes. is_cashback "1" selects cashback
                            // wording, and any other value, null included, selects discount
                            // wording. Within each, type "flat" shows flat_amount, and any other
                            // type shows maximum_discount with discount_percentage.
                            val ifHtmlMessage = if ((nextEligibleCoupon.is_cashback ?: "") == "1") {
                                val htmlMessage = if (couponType!!.equals("flat")) {
                                    ("Add package/tests get cashback of <span style=\"color: #ff0000;\">\u20b9 $couponFlatAmount</span> for the appointment with " +
                                            "minimum amount of <span style=\"color: #ff6600;\">\u20b9 $couponMiniAmount</span>").trimIndent()
                                } else {
                                    StringBuilder()
                                        .append("Add package/tests get cashback of <span style=\"color: #ff0000;\">\u20b9 ")
                                        .append(couponMaximumDiscount)
                                        .append("</span> up to <span style=\"color: #ff6600;\">")
                                        .append(couponDiscountPercentage)
                                        .append("%</span> off  with minimum amount of <span style=\"color: #ff6600;\">\u20b9 ")
                                        .append(couponMiniAmount)
                                        .append("</span>").toString().trimIndent()
                                }
                                htmlMessage
                            } else {
                                val elseHtmlMessage = if (couponType!!.equals("flat")) {
                                    ("Add package/tests worth get <span style=\"color: #ff0000;\">\u20b9 $couponFlatAmount</span> for the " +
                                            "appointment with minimum amount of <span style=\"color: #ff6600;\">\u20b9 $couponMiniAmount</span>").trimIndent()
                                } else {
                                    StringBuilder()
                                        .append("Add package/tests worth get <span style=\"color: #ff0000;\">\u20b9 ")
                                        .append(couponMaxDiscounts)
                                        .append("</span> to get up to <span style=\"color: #ff6600;\">")
                                        .append(couponDiscountPercentage)
                                        .append("%</span> off  with minimum amount of <span style=\"color: #ff6600;\">\u20b9 ")
                                        .append(couponMiniAmount)
                                        .append("</span>").toString().trimIndent()
                                }
                                elseHtmlMessage
                            }

                            // Same API 24 gate as the coupon hint. On older versions priceText
                            // keeps its previous text.
                            if (Build.VERSION.SDK_INT >= 24) {
                                activity.binding.priceText.text = Html.fromHtml(ifHtmlMessage, Html.FROM_HTML_MODE_LEGACY)
                            }
                        }

                        // The coupon code is placed in the HTML as received, with a trailing space
                        // inside the span.
                        val availableCouponMessage =
                            ("Available Coupon - <span style=\"color: #339966;\">${nextEligibleCoupon.coupon_code} </span>").trimIndent()
                        if (Build.VERSION.SDK_INT >= 24) {
                            activity.binding.originalPriceText.text = Html.fromHtml(availableCouponMessage, Html.FROM_HTML_MODE_LEGACY)
                        }

                        // Unlike the failure paths, this also reveals actionLayout, which the
                        // coupon-list kind may have hidden.
                        activity.binding.promoCard.visibility = View.VISIBLE
                        activity.binding.promoText.visibility = View.VISIBLE
                        activity.binding.actionLayout.visibility = View.VISIBLE
                    } else {
                        activity.binding.promoCard.visibility = View.GONE
                        activity.binding.promoText.visibility = View.GONE
                    }
                } else {
                    activity.binding.promoCard.visibility = View.GONE
                    activity.binding.promoText.visibility = View.GONE
                }
            }

        }

    }
}

/*
 * Handles the Retrofit reply for CouponOfferActivity's coupon request and builds the screen from
 * it. On a successful reply it sorts the coupons into cashback, regular and other lists, using
 * each coupon's status, cashback flag and minimum amount against the activity's subTotal. Each
 * list is then wired to its own tab chip and, when it has items, to a RecyclerView with a
 * CouponsAdapter. noCouponsLayout is shown only when every list is empty. Unsuccessful replies and
 * failed calls hide the regular and other sections and show noCouponsLayout, and serverErrorLayout
 * is shown only for a 5xx status.
 */
package com.belnerix.customer.activity.coupon

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ch.qos.logback.core.subst.c
import com.belnerix.customer.adapter.CouponsAdapter
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.coupon.CouponCode
import com.belnerix.customer.model.coupon.CouponCodeList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the activity for the whole callback: it reads subTotal, hasBogoOffer, preferences and
 * activityCouponOfferBinding from it and calls hideLoadingScreen on it.
 */
class CouponOfferCallback(private val activity: CouponOfferActivity): Callback<CouponCodeList> {
    /**
     * Runs for every HTTP reply, successful or not; onFailure covers calls that produced no reply.
     */
    override fun onResponse(call: Call<CouponCodeList>, response: Response<CouponCodeList>) {
        // Store the new token if provided by the server
        val token = c.g(call, "call", response, "response", "authorization")
        // This check runs before response.isSuccessful, so an error reply can also lead to a value
        // being saved under "USERTOKEN". A null or empty value leaves the preferences untouched.
        if (token != null && token != "") {
            // Save the new token
            c.l(activity.preferences, token, "USERTOKEN")
        }

        if (response.isSuccessful) {
            // API call successful
            val body = response.body()!!
            // When data is null, the loop is skipped and all five lists stay empty. That path ends
            // with noCouponsLayout made visible.
            val couponCodes = body.data
            // The partial lists collect unreachable coupons, those whose minimum amount is above
            // the subtotal or is null or zero. They are appended after the reachable coupons so
            // that reachable ones are listed first.
            val partialRegCoupons = ArrayList<CouponCode>()
            // Gets every coupon whose status is non-empty and not "1", whatever its cashback flag
            // or minimum amount.
            val partialOtherCoupons = ArrayList<CouponCode>()
            val partialCashCoupons = ArrayList<CouponCode>()
            val cashbackCoupons = ArrayList<CouponCode>()
            val regularCoupons = ArrayList<CouponCode>()
            if (couponCodes != null) {
                // Each coupon lands in at most one list. A coupon with a null or empty status is
                // skipped. An active coupon is also skipped when subTotal is exactly 0.
                for (coupon in couponCodes) {
                    // Filter coupons
                    if (coupon!!.status != null && coupon.status != "") {
                        // Status condition
                        if (coupon.status == "1") {
                            // Status active
                            if (coupon.is_cashback != null && coupon.is_cashback != "") {
                                // Cashback coupons
                                if (coupon.is_cashback == "1") {
                                    // Cashback active
                                    if (activity.subTotal == null || activity.subTotal != 0) {
                                        // A minimum of null or 0 counts as no minimum. Worked
                                        // example: minimum 500 with subTotal 300 gives 200 > 0, so
                                        // the coupon goes to partialCashCoupons. Minimum 300 with
                                        // subTotal 300 gives 0, so it is reachable and goes to
                                        // cashbackCoupons.
                                        if (coupon.minimum_amount != null && (coupon.minimum_amount != 0)) {
                                            // Coupon has a minimum amount
                                            // Unreachable coupon
                                            if (coupon.minimum_amount!! - activity.subTotal!! > 0) {
                                                // Store in separate array
                                                partialCashCoupons.add(coupon)
                                            } else {
                                                // Reachable coupon
                                                // Add in list
                                                cashbackCoupons.add(coupon)
                                            }
                                        } else {
                                            // No minimum amount
                                            partialCashCoupons.add(coupon)
                                        }
                                    }
                                } else {
                                    // Regular coupons
                                    // Cashback inactive
                                    if (activity.subTotal == null || activity.subTotal != 0) {
                                        // Any is_cashback value other than "1" follows the same
                                        // minimum-amount rule as the cashback path, but it feeds
                                        // partialRegCoupons and regularCoupons instead.
                                        if (coupon.minimum_amount != null && (coupon.minimum_amount != 0)) {
                                            // Coupon has a minimum amount
                                            if (coupon.minimum_amount!! - activity.subTotal!! > 0) {
                                                // Store in separate array
                                                partialRegCoupons.add(coupon)
                                            } else {
                                                // Reachable coupon
                                                // Add in list
                                                regularCoupons.add(coupon)
                                            }
                                        } else {
                                            // No minimum amount
                                            partialRegCoupons.add(coupon)
                                        }
                                    }
                                }
                            } else {
                                // Cashback inactive
                                if (activity.subTotal == null || activity.subTotal != 0) {
                                    // A null or empty is_cashback is treated the same way as a
                                    // value other than "1", so the coupon goes to the regular
                                    // lists.
                                    if (coupon.minimum_amount != null && (coupon.minimum_amount != 0)) {
                                        // Coupon has a minimum amount
                                        if (coupon.minimum_amount!! - activity.subTotal!! > 0) {
                                            // Store in separate array
                                            partialRegCoupons.add(coupon)
                                        } else {
                                            // Reachable coupon
                                            // Add in list
                                            regularCoupons.add(coupon)
                                        }
                                    } else {
                                        // No minimum amount
                                        partialRegCoupons.add(coupon)
                                    }
                                }
                            }
                        } else {
                            // Status inactive
                            partialOtherCoupons.add(coupon)
                        }
                    }
                }
            }
            // Add unreachable coupons to end of the regular and cashback coupons arrays
            regularCoupons.addAll(partialRegCoupons)
            // After these appends, regularCoupons and cashbackCoupons hold both reachable and
            // unreachable coupons, and partialRegCoupons and partialCashCoupons are not read
            // again.
            cashbackCoupons.addAll(partialCashCoupons)

            // Catch tab clicks and update recycler view
            activity.activityCouponOfferBinding.regularCouponsChip.setOnClickListener(CouponTabClickListener(activity, regularCoupons, 0))
            // Each chip gets its own listener built from the merged list and a tab index of 0, 1
            // or 2. New listeners replace the previous ones on every successful reply.
            activity.activityCouponOfferBinding.cashbackCouponsChip.setOnClickListener(CouponTabClickListener(activity, cashbackCoupons, 1))
            // The other tab is given partialOtherCoupons, which holds every coupon whose status is
            // not "1".
            activity.activityCouponOfferBinding.otherCouponsChip.setOnClickListener(CouponTabClickListener(activity, partialOtherCoupons, 2))

            // The cashback section is set up once, before this check, and the other section in both
            // branches of it. Each one is shown only when it has items and hidden when it is empty.
            if (!cashbackCoupons.isEmpty()) {
                // hideLoadingScreen is called on every path through onResponse. On a successful
                // reply it can be called two or three times.
                activity.hideLoadingScreen()
                // Show cashback coupon heading
                activity.activityCouponOfferBinding.cashbackCouponsHeading.visibility = View.VISIBLE
                // Show coupons list
                activity.activityCouponOfferBinding.cashbackCouponsList.visibility = View.VISIBLE
                // The layout manager and adapter are set again on each successful reply, so the
                // list always shows the latest lists.
                activity.activityCouponOfferBinding.cashbackCouponsList.layoutManager = LinearLayoutManager(activity)
                // Set adapter
                activity.activityCouponOfferBinding.cashbackCouponsList.adapter = CouponsAdapter(activity, cashbackCoupons,
                    activity.subTotal!!.toFloat(), activity.hasBogoOffer)
                // With nested scrolling off, this list does not pass nested scroll events to its
                // parent.
                activity.activityCouponOfferBinding.cashbackCouponsList.isNestedScrollingEnabled = false
                // Show recycler view
                activity.activityCouponOfferBinding.cashbackCouponsList.visibility = View.VISIBLE
                // Showing any non-empty section hides noCouponsLayout, which clears an empty state
                // left by an earlier reply.
                activity.activityCouponOfferBinding.noCouponsLayout.visibility = View.GONE
                // Load animation
                ApiUtils.loadAnimation(activity.activityCouponOfferBinding.cashbackCouponsList)
            } else {
                activity.hideLoadingScreen()
                // Hide cash coupons
                activity.activityCouponOfferBinding.cashbackCouponsHeading.visibility = View.GONE
                // Only the heading and list are hidden here. noCouponsLayout is decided later,
                // once the regular and other lists are known.
                activity.activityCouponOfferBinding.cashbackCouponsList.visibility = View.GONE
            }

            if (!regularCoupons.isEmpty()) {
                // This branch and the next one set up the other section the same way; they differ
                // only in what happens to the regular section.
                activity.hideLoadingScreen()
                // Show coupon heading
                activity.activityCouponOfferBinding.regularCouponsHeading.visibility = View.VISIBLE
                // Show coupons list
                activity.activityCouponOfferBinding.regularCouponsList.visibility = View.VISIBLE
                activity.activityCouponOfferBinding.regularCouponsList.layoutManager = LinearLayoutManager(activity)
                // Set adapter
                activity.activityCouponOfferBinding.regularCouponsList.adapter = CouponsAdapter(activity, regularCoupons,
                    activity.subTotal!!.toFloat(), activity.hasBogoOffer)
                activity.activityCouponOfferBinding.regularCouponsList.isNestedScrollingEnabled = false
                // Show recycler view
                activity.activityCouponOfferBinding.regularCouponsList.visibility = View.VISIBLE
                // Once the regular list has coupons, the empty state can no longer appear on this
                // reply.
                activity.activityCouponOfferBinding.noCouponsLayout.visibility = View.GONE
                // Load animation
                ApiUtils.loadAnimation(activity.activityCouponOfferBinding.regularCouponsList)

                // Coupons whose status is not "1" are shown here, so this section can appear even
                // when nothing is active.
                if (!partialOtherCoupons.isEmpty()) {
                    // Other coupons present
                    activity.hideLoadingScreen()
                    // Show other coupon heading
                    activity.activityCouponOfferBinding.otherCouponsHeading.visibility = View.VISIBLE
                    // Show other coupons list
                    activity.activityCouponOfferBinding.otherCouponsList.visibility = View.VISIBLE
                    activity.activityCouponOfferBinding.otherCouponsList.layoutManager = LinearLayoutManager(activity)
                    // Set adapter
                    activity.activityCouponOfferBinding.otherCouponsList.adapter = CouponsAdapter(activity, partialOtherCoupons,
                        activity.subTotal!!.toFloat(), activity.hasBogoOffer)
                    activity.activityCouponOfferBinding.otherCouponsList.isNestedScrollingEnabled = false
                    // Show recycler view
                    activity.activityCouponOfferBinding.otherCouponsList.visibility = View.VISIBLE
                    activity.activityCouponOfferBinding.noCouponsLayout.visibility = View.GONE
                    // Load animation
                    ApiUtils.loadAnimation(activity.activityCouponOfferBinding.otherCouponsList)
                } else {
                    // Other coupons list empty
                    activity.hideLoadingScreen()
                    // Hide partial coupon list
                    activity.activityCouponOfferBinding.otherCouponsHeading.visibility = View.GONE
                    // With regular coupons present, an empty other list hides only its own
                    // section.
                    activity.activityCouponOfferBinding.otherCouponsList.visibility = View.GONE
                }
            } else {
                // Coupons list empty
                activity.hideLoadingScreen()
                // Hide regular coupons
                activity.activityCouponOfferBinding.regularCouponsHeading.visibility = View.GONE
                // The regular list is empty, so the cashback and other lists decide between showing
                // coupons and showing the empty state.
                activity.activityCouponOfferBinding.regularCouponsList.visibility = View.GONE

                // Same setup as the other section in the branch above. Here it is the last section
                // that can keep the empty state hidden.
                if (!partialOtherCoupons.isEmpty()) {
                    // Other coupons present
                    activity.hideLoadingScreen()
                    // Show other coupon heading
                    activity.activityCouponOfferBinding.otherCouponsHeading.visibility = View.VISIBLE
                    // Show other coupons list
                    activity.activityCouponOfferBinding.otherCouponsList.visibility = View.VISIBLE
                    activity.activityCouponOfferBinding.otherCouponsList.layoutManager = LinearLayoutManager(activity)
                    // Set adapter
                    activity.activityCouponOfferBinding.otherCouponsList.adapter = CouponsAdapter(activity, partialOtherCoupons,
                        activity.subTotal!!.toFloat(), activity.hasBogoOffer)
                    activity.activityCouponOfferBinding.otherCouponsList.isNestedScrollingEnabled = false
                    // Show recycler view
                    activity.activityCouponOfferBinding.otherCouponsList.visibility = View.VISIBLE
                    // Hides the empty state even when both the regular and cashback lists are
                    // empty.
                    activity.activityCouponOfferBinding.noCouponsLayout.visibility = View.GONE
                    // Load animation
                    ApiUtils.loadAnimation(activity.activityCouponOfferBinding.otherCouponsList)
                } else {
                    // Other coupons list empty
                    activity.hideLoadingScreen()
                    // Hide partial coupon list
                    activity.activityCouponOfferBinding.otherCouponsHeading.visibility = View.GONE
                    // At this point both the regular and other lists are empty.
                    activity.activityCouponOfferBinding.otherCouponsList.visibility = View.GONE

                    // Show no coupons screen
                    if (cashbackCoupons.isEmpty()) {
                        // Reached only when the cashback, regular and other lists are all empty.
                        // For example, a reply where every coupon has an empty status, or where
                        // subTotal is 0 and every coupon is active, ends here.
                        activity.activityCouponOfferBinding.noCouponsLayout.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // Request unsuccessful
            val statusCode = response.code()
            // Only status codes from 500 to 599 show the server error layout. For example, 503
            // shows it and 404 hides it.
            if (statusCode in 500..599) {
                // Server error
                activity.activityCouponOfferBinding.serverErrorLayout.visibility = View.VISIBLE
            } else {
                // Hiding it for non-5xx codes clears a server error left from an earlier 5xx
                // reply.
                activity.activityCouponOfferBinding.serverErrorLayout.visibility = View.GONE
            }
            // The unsuccessful path calls hideLoadingScreen only once, after the server error
            // layout is set.
            activity.hideLoadingScreen()
            // Error replies clear the regular and other sections so that coupons from an earlier
            // reply are not left on screen.
            activity.activityCouponOfferBinding.regularCouponsHeading.visibility = View.GONE
            activity.activityCouponOfferBinding.regularCouponsList.visibility = View.GONE

            activity.activityCouponOfferBinding.otherCouponsHeading.visibility = View.GONE
            activity.activityCouponOfferBinding.otherCouponsList.visibility = View.GONE

            // The empty state is shown on every unsuccessful reply, alongside serverErrorLayout
            // for 5xx codes.
            activity.activityCouponOfferBinding.noCouponsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Retrofit calls this when no HTTP reply was obtained or the reply could not be processed. The
     * Throwable is not used.
     */
    override fun onFailure(call: Call<CouponCodeList>, t: Throwable) {
        // Unlike the unsuccessful-reply path, this leaves serverErrorLayout in whatever state it
        // already had.
        activity.hideLoadingScreen()
        activity.activityCouponOfferBinding.regularCouponsHeading.visibility = View.GONE
        activity.activityCouponOfferBinding.regularCouponsList.visibility = View.GONE

        activity.activityCouponOfferBinding.otherCouponsHeading.visibility = View.GONE
        activity.activityCouponOfferBinding.otherCouponsList.visibility = View.GONE

        // A failed call always ends with the empty state visible, the same outcome the user sees
        // for an error reply.
        activity.activityCouponOfferBinding.noCouponsLayout.visibility = View.VISIBLE
    }
}

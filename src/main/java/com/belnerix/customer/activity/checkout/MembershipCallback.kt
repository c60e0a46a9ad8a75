/*
 * Handles the membership-list response for CheckoutActivity, filling the membership slot section
 * from the returned plans or hiding it. A successful response with plans shows slotLayout and
 * picks the plan to display: either the one already held on the activity or a popular one from the
 * list. It then wires the click listeners and, when a membership banner is stored in preferences,
 * shows that banner in timeSlider as a one-page carousel. Every other outcome ends with slotLayout
 * hidden: an empty list, an HTTP error, an exception or a failed call. The chosen plan's id, title
 * and price are written back into the activity's instructions, membershipName and
 * appliedCouponName fields.
 */
package com.belnerix.customer.activity.checkout

import android.view.View
import com.belnerix.customer.activity.intro.IntroSliderAdapter
import com.belnerix.customer.library.slider.IndicatorView.animation.type.IndicatorAnimationType
import com.belnerix.customer.library.slider.SliderTransformAnimation
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.model.user.membership.MembershipDetails
import com.belnerix.customer.model.user.membership.MembershipListOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback reaches the activity's binding, preferences and plan fields through this reference;
 * on Android, Retrofit runs these methods on the main thread.
 */
class MembershipCallback(
    private val checkoutActivity: CheckoutActivity
) : Callback<MembershipListOutput> {

    override fun onResponse(call: Call<MembershipListOutput>, response: Response<MembershipListOutput>) {

        if (response.isSuccessful) {

            // A successful response must carry a body, because the !! here throws outside all of
            // the try blocks below.
            if (response.body()!!.userDetails != null) {

                val membershipDetails = response.body()!!.userDetails
                // Copies the plans into a local non-null list that the checks below and the click
                // listener share.
                val membershipList = arrayListOf<MembershipDetails>()

                if (!membershipDetails.isNullOrEmpty()) {
                    for (data in membershipDetails) {
                        membershipList.add(data)
                    }
                }

                if (membershipList.isNotEmpty()) {
                    checkoutActivity.activityCheckoutScreenBinding.slotLayout.visibility = View.VISIBLE

                    var status = false

                    try {

                        if (membershipList.isNotEmpty()) {

                            // When all three plan fields on the activity are already non-empty,
                            // they are shown as they are and the list is not searched, so an
                            // earlier selection stays on screen.
                            if (checkoutActivity.instructions != null && checkoutActivity.instructions != "" && checkoutActivity.membershipName != null && checkoutActivity.membershipName != "" && checkoutActivity.appliedCouponName != null && checkoutActivity.appliedCouponName != "") {

                                checkoutActivity.activityCheckoutScreenBinding.deliveryFeeText.text = checkoutActivity.membershipName

                                // The price is shown after the rupee sign and a space, so a price
                                // of 499 reads "₹ 499".
                                checkoutActivity.activityCheckoutScreenBinding.cardTitleText.text = "₹ " + checkoutActivity.appliedCouponName

                            } else {

                                // Each plan whose is_popular is "1" overwrites the fields in turn,
                                // so with several popular plans the last one wins; with none, the
                                // fields and texts stay unchanged.
                                for (data in membershipList) {
                                    if (data.is_popular != null && data.is_popular != "" && data.is_popular == "1") {
                                        checkoutActivity.instructions =
                                            data.id.toString()
                                        checkoutActivity.membershipName =
                                            data.title.toString()
                                        checkoutActivity.appliedCouponName =
                                            data.membership_price.toString()
                                        checkoutActivity.activityCheckoutScreenBinding.deliveryFeeText.text =
                                            data.title
                                        checkoutActivity.activityCheckoutScreenBinding.cardTitleText.text =
                                            "₹ " + data.membership_price
                                    }
                                }

                            }

                        }

                        // This listener receives the full plan list, while the next two texts open
                        // the membership subscription screen.
                        checkoutActivity.activityCheckoutScreenBinding.deliveryText.setOnClickListener(
                            ActionClickListener(
                                3,
                                checkoutActivity,
                                membershipList
                            )
                        )

                        checkoutActivity.activityCheckoutScreenBinding.subtitleText.setOnClickListener {
                            checkoutActivity.goToMembershipSubscriptionFragment()
                        }

                        checkoutActivity.activityCheckoutScreenBinding.taxValueText.setOnClickListener {
                            checkoutActivity.goToMembershipSubscriptionFragment()
                        }

                        // status carries the banner decision out to the second try block. An
                        // exception earlier in this block hides slotLayout and leaves status
                        // false, so no carousel is built.
                        if (checkoutActivity.preferences!!.getStr("membership_banner") != null && checkoutActivity.preferences!!.getStr(
                                "membership_banner"
                            ) != ""
                        ) {
                            status = true
                        } else {
                            checkoutActivity.activityCheckoutScreenBinding.timeSlider.visibility = View.GONE
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        checkoutActivity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
                    }

                    try {

                        if (status) {

                            try {
                                checkoutActivity.activityCheckoutScreenBinding.timeSlider.visibility = View.VISIBLE

                                // The carousel holds one banner built from the stored preference
                                // value, with the other BannerList fields empty or zero.
                                val carouselList = arrayListOf<BannerList>()
                                carouselList.add(
                                    BannerList(
                                        1,
                                        "",
                                        checkoutActivity.preferences!!.getStr("membership_banner")
                                            .toString(), "", "", 0, "", "", "", 0, 0
                                    )
                                )

                                val adapter =
                                    IntroSliderAdapter(
                                        checkoutActivity, carouselList, 1
                                    )

                                checkoutActivity.activityCheckoutScreenBinding.timeSlider.setSliderAdapter(adapter)
                                checkoutActivity.activityCheckoutScreenBinding.timeSlider.setIndicatorEnabled(true)
                                checkoutActivity.activityCheckoutScreenBinding.timeSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
                                checkoutActivity.activityCheckoutScreenBinding.timeSlider.setSliderTransformAnimation(
                                    SliderTransformAnimation.SIMPLETRANSFORMATION
                                )
                                checkoutActivity.activityCheckoutScreenBinding.timeSlider.startSliding()
                            } catch (e: Exception) {
                                // A failure while setting up the slider hides only the slider and
                                // leaves the plan section visible.
                                checkoutActivity.activityCheckoutScreenBinding.timeSlider.visibility = View.GONE
                            }

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        checkoutActivity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
                    }

                } else {
                    checkoutActivity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
                }

            } else {
                checkoutActivity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
            }

        } else {
            // Codes 401, 901 and any other error code all hide the section in the same way, and no
            // message is shown.
            if (response.code() == 401) {
                checkoutActivity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
            } else if (response.code() == 901) {
                checkoutActivity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
            } else{
                checkoutActivity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
            }
        }
    }

    /**
     * A network or conversion failure hides the section without any message.
     */
    override fun onFailure(call: Call<MembershipListOutput>, t: Throwable) {
        checkoutActivity.activityCheckoutScreenBinding.slotLayout.visibility = View.GONE
    }
}

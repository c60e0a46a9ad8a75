/*
 * Handles clicks on the coupon screen's buttons and chooses the behaviour from the action code
 * given at construction. Code 0 applies the typed coupon. For a logged-in user with a non-blank
 * code, it shows the loading screen, sends an applied_coupon_code event to both Facebook and
 * Firebase, and saves the code as the selected coupon. It then either shows a BOGO refusal toast
 * or sends a checkCoupons request. Code 1 runs the activity's back handling, and any other code
 * reloads the offers.
 */
package com.belnerix.customer.activity.coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat

import com.airbnb.lottie.network.d
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

class CouponOfferClickListener(val activity: CouponOfferActivity, val action: Int): View.OnClickListener {
	companion object {
		const val DEFAULT_ACTION = 0
	}
	
	override fun onClick(view: View) {
		when (action) {
			DEFAULT_ACTION -> {
				// Without the New_AppLogin flag, the user is sent to login and this screen
				// finishes with no transition animation.
				if (activity.preferences!!.getBool("New_AppLogin")) {
					if (!activity.activityCouponOfferBinding.couponText.text!!.toString().isBlank() && activity.activityCouponOfferBinding.couponText.text!!.toString().isNotEmpty()) {
						// The loading screen is shown before the BOGO check, so the refusal branch
						// must hide it again.
						activity.findViewById<LinearLayoutCompat>(R.id.loading_screen).visibility = View.VISIBLE
						val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
						val facebookEventLogger: AppEventsLogger = AppEventsLogger.newLogger(activity)
						val parameters = Bundle()
						parameters.putString("fb_coupon_code", activity.activityCouponOfferBinding.couponText.text!!.toString())
						parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
						parameters.putString("fb_mobile_user", activity.preferences!!.getStr("USERNAME"))
						parameters.putString("fb_mobile_user_mobile", activity.preferences!!.getStr("USERMOBILE"))
						parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
						facebookEventLogger.logEvent("applied_coupon_code", parameters)
						firebaseAnalytics.logEvent("applied_coupon_code", parameters)
						// The code is saved as the selected coupon even when the BOGO branch then
						// refuses it.
						activity.preferences!!.setStr("SELECT_COUPON", activity.activityCouponOfferBinding.couponText.text!!.toString())
						if (activity.hasBogoOffer) {
							activity.hideLoadingScreen()
							CouponOfferActivity.showToast(
								Toast(activity), "The coupon code cannot be applied to this " +
									"cart as a Buy 1 Get 1 offer is already active.", activity
							)
						} else {
							// This request carries both the city id and the coupon code, whereas
							// the offer list request sends only the city.
							val couponCode: String = activity.activityCouponOfferBinding.couponText.text!!.toString()
							val input = ListInput()
							input.city_id = activity.preferences!!.getInt("CITYID")
							input.coupon_code = couponCode
							ApiUtils.getApiService()
								.checkCoupons(activity.preferences!!.getStr("USERTOKEN").toString(),input)
								.enqueue(d(activity, 16))
						}
					} else {
						CouponOfferActivity.showToast(
							Toast(activity),
							"Please enter coupon code to proceed", activity
						)
					}
				} else {
					CouponOfferActivity.showToast(
						Toast(activity),
						"Please Login to proceed", activity
					)
					activity.startActivity(
						Intent(
							activity,
							LoginActivity::class.java
						).putExtra("activity", "cartActivity")
					)
					activity.finish()
					activity.overridePendingTransition(0, 0)
				}
			}
			// Any code other than 0 and 1, including the 2 given to the try-again button, reloads
			// the offers.
			1 -> activity.onBackPressed()
			else -> activity.fetchCouponOffers()
			
		}
	}
}

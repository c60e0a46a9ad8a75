/*
 * Shows the coupon offers screen reached from checkout. On creation it reads the cart subtotal and
 * a Buy 1 Get 1 flag from the launching intent. It then requests the coupon list for the stored
 * city and user token, or, when offline, shows a no-internet dialog that fetches once a connection
 * returns. The three buttons share one click listener class, told apart by an integer action code.
 * That listener reads this activity's binding, preferences and BOGO flag, so onCreate must set
 * them before any click.
 */
package com.belnerix.customer.activity.coupon

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.ActivityCouponOfferBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.service.AppPreferences

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen")
class CouponOfferActivity : AppCompatActivity() {
	/**
	 * Cart subtotal from the intent; it stays 0 when the extra is absent, since getIntExtra falls
	 * back to 0.
	 */
	var subTotal: Int? = 0
	/**
	 * True when the cart is all Buy 1 Get 1, in which case the apply button refuses any coupon
	 * code without contacting the server.
	 */
	var hasBogoOffer = false
	var preferences: AppPreferences? = null
	lateinit var activityCouponOfferBinding: ActivityCouponOfferBinding
	
	companion object{
		/**
		 * Static so the click listener can show the custom toast through any activity; the layout
		 * is inflated fresh on each call and set as the toast's view, placed at the bottom with a
		 * 100-pixel vertical offset.
		 */
		@JvmStatic
		fun showToast(toast: Toast, s: String, activity: Activity) {
			// inflate the layout
			val binding = activity.layoutInflater.inflate(
				R.layout.custom_toast,
				activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
			)
			
			//set text and gravity
			binding.findViewById<AppCompatTextView>(R.id.text).text = s
			toast.setGravity(Gravity.BOTTOM, 0, 100)
			//show toast
			toast.apply {
				duration = Toast.LENGTH_SHORT
				view = binding
				show()
			}
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Window features must be requested before setContentView, otherwise the request throws,
		// so this call has to stay above the layout inflation.
		window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
		activityCouponOfferBinding = ActivityCouponOfferBinding.inflate(
			layoutInflater
		)
		setContentView(activityCouponOfferBinding.root)
		
		preferences = AppPreferences(this)
		
		if (intent.extras != null) {
			subTotal = intent.getIntExtra("subTotal", 0)
			intent.getIntExtra("delivery_charge", 0)
			hasBogoOffer = intent.getBooleanExtra("allBogo", false)
		}
		
		// When offline nothing is fetched here; the dialog's connection callback starts the fetch
		// once an active connection is reported.
		if (ApiUtils.hasNetwork(this) == true) {
			fetchCouponOffers()
		} else
			NoInternetDialogSignal(
				this,
				this.lifecycle,
				DialogPropertiesSignal().apply {
					connectionCallback = object : ConnectionCallback {
						override fun hasActiveConnection(hasActiveConnection: Boolean) {
							// reload the offers once the connection is back
							if (hasActiveConnection) fetchCouponOffers()
						}
					}
					noInternetConnectionTitle = "No Internet"
					noInternetConnectionMessage = "Check your Internet connection and try again"
					showInternetOnButtons = true
					pleaseTurnOnText = "Please turn on"
					wifiOnButtonText = "Wifi"
					mobileDataOnButtonText = "Mobile data"
					onAirplaneModeTitle = "No Internet"
					onAirplaneModeMessage = "You have turned on the airplane mode."
					pleaseTurnOffText = "Please turn off"
					airplaneModeOffButtonText = "Airplane mode"
					showAirplaneModeOffButtons = true
				}
			)
		
		// Action codes: 0 applies the typed coupon, 1 goes back, and 2 retries loading the offers.
		activityCouponOfferBinding.applyButton.setOnClickListener(CouponOfferClickListener(this, 0))
		activityCouponOfferBinding.backButton.setOnClickListener(CouponOfferClickListener(this, 1))
		activityCouponOfferBinding.errorsTryAgain.setOnClickListener(CouponOfferClickListener(this, 2))
	}
	
	fun fetchCouponOffers() {
		val input = ListInput()
		// The city id and the user token both come from preferences, which onCreate sets before
		// either fetch path can run.
		input.city_id = preferences!!.getInt("CITYID")
		ApiUtils.getApiService()
			.getCoupons(preferences!!.getStr("USERTOKEN").toString(), input)
			.enqueue(CouponOfferCallback(this))
	}
	
	/** Loads the offers again; the dispatchers call it under this name. */
	fun loadCouponOffers() = fetchCouponOffers()

	fun hideLoadingScreen() {
		findViewById<LinearLayoutCompat>(R.id.loading_screen).visibility = View.GONE
	}
	
	override fun onBackPressed() {
		// Default back handling runs first; then checkout is started with the activity extra set
		// to CouponActivity, and this screen closes with a left-to-right slide.
		super.onBackPressed()
		startActivity(
			Intent(this, CheckoutActivity::class.java).putExtra("activity", "CouponActivity")
		)
		finish()
		overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
	}
	
}

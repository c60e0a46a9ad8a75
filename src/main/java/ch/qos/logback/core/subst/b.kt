/*
 * Turns Retrofit replies for cart, coupon, order and payment calls into screen updates, with kind
 * picking the branch in onResponse and the matching one in onFailure. Each kind handled in
 * onResponse first passes the reply through keepToken, so the stored USERTOKEN follows the server
 * before any view changes; onFailure has no response and skips that step. The companion helpers
 * (showInCart, errorMessage, cartChanged, onAdded, removeIfInCart, onRemoved) are also called from
 * other callbacks, such as h's add-to-cart kinds and s's card save, so changing them changes those
 * screens as well. Kind 5 can start a second call, whose reply goes to CheckoutCallback2.
 */
package ch.qos.logback.core.subst

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.CheckoutCallback2
import com.belnerix.customer.activity.checkout.PaymentMoreOptions
import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.LabTestAdapter2 as HomeLabTestAdapter
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestAdapter2
import com.belnerix.customer.activity.home.listScreen.LabTestAdapter3
import com.belnerix.customer.activity.home.listScreen.LabTestAdapter4
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.activity.webview.PaymentWebview
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.coupon.AvailableCouponCodeList
import com.belnerix.customer.model.coupon.CheckCouponCode
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.model.liveCart.SingleCartItemList
import com.belnerix.customer.model.order.createorder.CreateOrderOutput
import com.belnerix.customer.model.order.deliverycharge.DeliveryChargeDetails
import com.belnerix.customer.model.paymentModel.CreateOrderPhonePeInput
import com.belnerix.customer.model.paymentModel.DeviceContext
import com.belnerix.customer.model.paymentModel.PaymentInstrument
import com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback built as b(kind, target, extra): the kind comes first. The target is the screen or the
 * preferences the reply works on, and extra is what the caller hands on (a row holder, a dialog,
 * the cart items, the payment choice).
 *
 * Kinds: 5 createOrder, 6 get-one code, 7 coupon check before the charges, 8 card order,
 * 9 UPI order, 10-15, 17, 19, 23, 24, 27 the bind-time cart check of a row, 16, 21, 25, 29 the
 * coupon strip under a list, 20 favourite toggle, 22 and 26 missing test reported, 28 row added,
 * 30 row removed.
 */
class b(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) :
    Callback<Any?> {

    /**
     * Kinds with no branch here, such as 18, do nothing on a reply.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            5 -> onOrderCreated(call, response)

            6 -> {
                val activity = target as CheckoutActivity
                keepToken(activity.preferences, call, response)
                val dialog = extra as Dialog?
                if (dialog != null && dialog.isShowing) dialog.dismiss()
                val body = response.body() as CheckCouponCode?
                if (response.isSuccessful && body != null && body.status == true) {
                    CheckoutActivity.showCustomToast(Toast(activity), body.message, activity)
                    // The free item is added to the cart by the server; the cart is read again.
                    activity.refreshCartData()
                } else {
                    // A refused or unreadable reply blanks the stored bogoDetailsCode before the
                    // error toast.
                    activity.preferences!!.setStr("bogoDetailsCode", "")
                    CheckoutActivity.showCustomToast(Toast(activity), errorMessage(activity, response), activity)
                }
            }

            7 -> {
                val activity = target as CheckoutActivity
                keepToken(activity.preferences, call, response)
                val coupon = (response.body() as CheckCouponCode?)?.data
                if (response.isSuccessful && coupon != null) {
                    // The reply's coupon values are stored for the charges step; the id falls back
                    // from coupon_id to id to 0, so coupon_id null with id 12 stores 12.
                    activity.preferences!!.setInt("Coupon_Applied", coupon.coupon_amount ?: 0)
                    activity.preferences!!.setInt("SELECT_COUPON_ID", coupon.coupon_id ?: coupon.id ?: 0)
                    activity.preferences!!.setStr("SELECT_COUPON", coupon.coupon_code.toString())
                    activity.preferences!!.setStr("IS_CASHBACK", coupon.is_cashback ?: "")
                } else {
                    // A coupon that no longer holds is dropped before the charges are shown.
                    clearCoupon(activity.preferences)
                    CheckoutActivity.showCustomToast(Toast(activity), errorMessage(activity, response), activity)
                }
                // updateCharges runs in both branches, after the coupon keys have been written or
                // cleared, so the charges are shown either way.
                CheckoutActivity.updateCharges(activity, extra as DeliveryChargeDetails)
            }

            8, 9 -> {
                val activity = target as PaymentMoreOptions
                keepToken(activity.preferences, call, response)
                // Only the card order (kind 8) carries a dialog in extra; the UPI order's extra is
                // not read.
                if (kind == 8) {
                    val dialog = extra as Dialog?
                    if (dialog != null && dialog.isShowing) dialog.dismiss()
                }
                val data = (response.body() as CreateOrderPhonePeOutput?)?.data
                val instrument = data?.data?.instrumentResponse
                // A usable reply needs HTTP success, data.success exactly true and an instrument
                // response; anything else shows the server's message or the retry text.
                if (response.isSuccessful && data?.success == true && instrument != null) {
                    // Three outcomes follow: a UPI intent link opens an outside app through
                    // ACTION_VIEW, a redirect link opens PaymentWebview, and anything else only
                    // shows the reply's message.
                    if (instrument.type == "UPI_INTENT" && instrument.intentUrl != null) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(instrument.intentUrl))
                        // startActivityForResult throws ActivityNotFoundException when no
                        // installed app handles the link; the catch turns that into the retry
                        // toast.
                        try {
                            activity.startActivityForResult(intent, 777)
                        } catch (e: Exception) {
                            PaymentMoreOptions.showCustomToast(
                                Toast(activity),
                                activity.resources.getString(R.string.please_try_again_later),
                                activity
                            )
                        }
                    } else if (instrument.redirectInfo?.url != null) {
                        // paymentMethodId is parsed with toIntOrNull, so "4" is sent as 4 and an
                        // empty or non-numeric id as 0.
                        activity.startActivity(
                            Intent(activity, PaymentWebview::class.java)
                                .putExtra("openURL", instrument.redirectInfo!!.url)
                                .putExtra("title", activity.getString(R.string.app_name))
                                .putExtra("FromActivity", 2)
                                .putExtra("paymentMethodId", activity.paymentMethodId.toIntOrNull() ?: 0)
                        )
                        activity.overridePendingTransition(0, 0)
                    } else {
                        // A collect request waits in the payer's UPI app.
                        PaymentMoreOptions.showCustomToast(Toast(activity), data.message ?: "", activity)
                    }
                } else {
                    PaymentMoreOptions.showCustomToast(Toast(activity), errorMessage(activity, response), activity)
                }
            }

            10, 11, 12, 13, 14, 15, 17, 19, 23, 24, 27 -> {
                keepToken(preferencesOf(target), call, response)
                val holder = extra as RecyclerView.ViewHolder
                // The row shows as added only when both ids are present and non-zero; cart_id 15
                // with cart_item_id 0 still shows the book button.
                if (response.isSuccessful) {
                    val item = (response.body() as SingleCartItemList?)?.data
                    showInCart(holder, item != null && item.cart_id != null && item.cart_id != 0 &&
                        item.cart_item_id != null && item.cart_item_id != 0)
                } else {
                    showInCart(holder, false)
                }
            }

            16, 21, 25, 29 -> {
                val activity = target as Activity
                keepToken(preferencesOf(activity), call, response)
                @Suppress("UNCHECKED_CAST")
                val items = extra as List<LiveCartItemList>
                val coupons = (response.body() as AvailableCouponCodeList?)?.data
                // A list with no data object hides the strip, the same as an HTTP error.
                if (response.isSuccessful && coupons != null) {
                    showCouponStrip(activity, items, coupons.available_coupon, coupons.nearbycoupons)
                } else {
                    couponViews(activity).layout.visibility = View.GONE
                }
            }

            20 -> {
                val activity = target as FrequentLabTestViewallActivity
                keepToken(activity.preferences, call, response)
                if (response.isSuccessful) {
                    val message = (response.body() as StatusResponse?)?.message
                    FrequentLabTestViewallActivity.showCustomToast(Toast(activity), message, activity)
                    // After a successful toggle the list is loaded again with the intent's "id",
                    // or DEFAULT_ID when the intent has none.
                    activity.loadFrequentTests(activity.intent.getIntExtra("id", FrequentLabTestViewallActivity.DEFAULT_ID))
                } else {
                    FrequentLabTestViewallActivity.showCustomToast(Toast(activity), errorMessage(activity, response), activity)
                }
            }

            22, 26 -> {
                val activity = target as Activity
                keepToken(preferencesOf(activity), call, response)
                val dialog = extra as Dialog?
                if (dialog != null && dialog.isShowing) dialog.dismiss()
                // A successful reply with no body shows an empty toast; a refused one shows the
                // parsed server message.
                val message = if (response.isSuccessful) {
                    (response.body() as StatusResponse?)?.message ?: ""
                } else {
                    errorMessage(activity, response)
                }
                CheckoutActivity.showCustomToast(Toast(activity), message, activity)
            }

            28 -> {
                keepToken(target as AppPreferences, call, response)
                // Any HTTP success counts as added; the body is not read.
                showInCart(extra as RecyclerView.ViewHolder, response.isSuccessful)
            }

            30 -> {
                keepToken(target as AppPreferences, call, response)
                // The flag is inverted here: a successful removal brings back the book button,
                // while a refused one leaves the added label.
                showInCart(extra as RecyclerView.ViewHolder, !response.isSuccessful)
                // The row's own context is passed, so the count changes only when that context is
                // one of the screen types cartChanged knows.
                if (response.isSuccessful) cartChanged(extra.itemView.context)
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            // A failed order shows the retry text, brings back the pay button and closes the
            // processing dialog through orderFailed.
            5 -> {
                val activity = target as CheckoutActivity
                orderFailed(activity, activity.resources.getString(R.string.please_try_again_later))
            }

            6, 22, 26 -> {
                val activity = target as Activity
                val dialog = extra as Dialog?
                if (dialog != null && dialog.isShowing) dialog.dismiss()
                CheckoutActivity.showCustomToast(
                    Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity
                )
            }

            // A coupon check that fails on the network drops the coupon without a toast, but the
            // charges are still shown.
            7 -> {
                val activity = target as CheckoutActivity
                clearCoupon(activity.preferences)
                CheckoutActivity.updateCharges(activity, extra as DeliveryChargeDetails)
            }

            8, 9 -> {
                val activity = target as PaymentMoreOptions
                if (kind == 8) {
                    val dialog = extra as Dialog?
                    if (dialog != null && dialog.isShowing) dialog.dismiss()
                }
                PaymentMoreOptions.showCustomToast(
                    Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity
                )
            }

            // A failed add (kind 28) is treated like a failed bind-time check: the row shows the
            // book button.
            10, 11, 12, 13, 14, 15, 17, 19, 23, 24, 27, 28 -> showInCart(extra as RecyclerView.ViewHolder, false)

            // A removal that failed on the network leaves the row marked as in the cart.
            30 -> showInCart(extra as RecyclerView.ViewHolder, true)

            // The target must be one of the three screens couponViews knows, or its final cast
            // fails.
            16, 21, 25, 29 -> couponViews(target as Activity).layout.visibility = View.GONE

            20 -> {
                val activity = target as FrequentLabTestViewallActivity
                FrequentLabTestViewallActivity.showCustomToast(
                    Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity
                )
            }
        }
    }

    /**
     * Kind 5, the createOrder reply. extra is the payment key chosen on checkout. An online
     * payment goes on to the PhonePe pay page, UPI/cards to PaymentMoreOptions, DortaRix to its
     * checkout; every other key is settled at once.
     */
    private fun onOrderCreated(call: Call<Any?>, response: Response<Any?>) {
        val activity = target as CheckoutActivity
        keepToken(activity.preferences, call, response)
        val details = (response.body() as CreateOrderOutput?)?.createOrderDetails
        val appointmentId = details?.appointmentId
        // A missing body, details or appointmentId is treated like an HTTP error, and the server's
        // message is shown.
        if (!response.isSuccessful || appointmentId == null) {
            orderFailed(activity, errorMessage(activity, response))
            return
        }
        // AppointmentID is stored before branching, so every payment path can read it.
        activity.preferences!!.setInt("AppointmentID", appointmentId)
        if (extra == "online_payment") {
            // The reference is APPTA, then a 14-digit local timestamp, then the id; appointment 57
            // gives APPTA, 14 digits, and 57.
            val stamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Calendar.getInstance().time)
            activity.preferences!!.setStr("AppointmentREFERENCEID", "APPTA$stamp$appointmentId")
            val body = CreateOrderPhonePeInput()
            val deviceContext = DeviceContext()
            deviceContext.deviceOS = "ANDROID"
            val instrument = PaymentInstrument()
            instrument.type = "PAY_PAGE"
            // The amount is sent in hundredths, so a grandTotal of 499 becomes 49900.
            body.amount = activity.grandTotal * 100
            body.redirectUrl = "https://api.belnerix.com/api/checkPaymentStatus"
            body.redirectMode = "REDIRECT"
            body.type = "appointment"
            // The merchant transaction id is read back from the key written just above, so the
            // stored reference and the one sent are the same.
            body.merchantTransactionId = activity.preferences!!.getStr("AppointmentREFERENCEID")
            body.deviceContext = deviceContext
            body.paymentInstrument = instrument
            @Suppress("UNCHECKED_CAST")
            (ApiUtils.getApiService()
                .createOnlinePayment(activity.preferences!!.getStr("USERTOKEN").toString(), body) as Call<Any>)
                .enqueue(CheckoutCallback2(activity, 2))
        } else if (extra == "upi_card" || extra == "dortarix") {
            // A method with its own screen: the booking stands, the payment is taken there.
            if (activity.orderProcessingDialog != null && activity.orderProcessingDialog!!.isShowing) {
                // The processing dialog closes before the next screen opens, since the booking
                // already stands.
                activity.orderProcessingDialog!!.dismiss()
            }
            activity.activityCheckoutScreenBinding.summaryTitleText.visibility = View.VISIBLE
            activity.startActivity(
                if (extra == "upi_card") {
                    // The UPI/card screen gets every value as a String, the appointment id
                    // included.
                    Intent(activity, PaymentMoreOptions::class.java)
                        .putExtra("selectedDate", activity.selectedDate.toString())
                        .putExtra("selectedTime", activity.preferences!!.getStr("timeSlotName").toString())
                        .putExtra("orderAmount", activity.grandTotal.toString())
                        .putExtra("appointmentId", appointmentId.toString())
                        .putExtra("paymentMethodId", activity.paymentMethodId.toString())
                } else {
                    // The DortaRix screen gets paymentMethodId as an Int and orderAmount in
                    // grandTotal's own type, unlike the String extras above, so its reader must
                    // use the matching getters.
                    Intent(activity, DortaRixCheckoutActivity::class.java)
                        .putExtra("appointmentID", appointmentId.toString())
                        .putExtra("appointmentString", details.appointmentString.toString())
                        .putExtra("paymentMethodId", activity.paymentMethodId!!.toInt())
                        .putExtra("orderAmount", activity.grandTotal)
                }
            )
            activity.overridePendingTransition(0, 0)
        } else {
            // Every other payment key is marked as paid at once, with status "success" and blank
            // remaining fields.
            CheckoutActivity.updatePaymentStatus(activity, appointmentId, true, "success", "", "", "")
        }
    }

    /**
     * The pay button is shown again so the order can be retried, and the processing dialog is
     * closed if it is showing.
     */
    private fun orderFailed(activity: CheckoutActivity, message: String?) {
        CheckoutActivity.showCustomToast(Toast(activity), message, activity)
        activity.activityCheckoutScreenBinding.payNow.visibility = View.VISIBLE
        if (activity.orderProcessingDialog != null && activity.orderProcessingDialog!!.isShowing) {
            activity.orderProcessingDialog!!.dismiss()
        }
    }

    /**
     * Groups the six coupon views so that showCouponStrip can work the same way on three screens
     * with different bindings.
     */
    private class CouponViews(
        val layout: View,
        val unlockLayout: View,
        val unlockText: AppCompatTextView,
        val seekbarLayout: View,
        val seekBar: AppCompatSeekBar,
        val instructions: AppCompatTextView,
    )

    /**
     * LabTestDetailsActivity uses its unavailableLayout as the outer strip; every other activity
     * is cast to FrequentLabTestViewallActivity.
     */
    private fun couponViews(activity: Activity): CouponViews = when (activity) {
        is HomeMainScreen -> activity.activityBinding.let {
            CouponViews(it.couponValidityCheckLayout, it.couponUnlockLayout, it.couponUnlockInstructions,
                it.couponValiditySeekbarLayout, it.couponSeekBar, it.couponInstructions)
        }
        is LabTestDetailsActivity -> activity.activityLabTestDetailsScreenBinding.let {
            CouponViews(it.unavailableLayout, it.couponUnlockLayout, it.couponUnlockInstructions,
                it.couponValiditySeekbarLayout, it.couponSeekBar, it.couponInstructions)
        }
        else -> (activity as FrequentLabTestViewallActivity).activityViewAllScreenBinding.let {
            CouponViews(it.couponValidityCheckLayout, it.couponUnlockLayout, it.couponUnlockInstructions,
                it.couponValiditySeekbarLayout, it.couponSeekBar, it.couponInstructions)
        }
    }

    /**
     * The strip under a list: with the cart total at or above the first coupon's minimum the
     * coupon shows as unlocked; below it, a bar shows how far the cart is from the next coupon.
     */
    private fun showCouponStrip(
        activity: Activity,
        items: List<LiveCartItemList>,
        available: List<com.belnerix.customer.model.coupon.CouponCode>?,
        nearby: List<com.belnerix.customer.model.coupon.CouponCode>?,
    ) {
        val views = couponViews(activity)
        var total = 0
        // Each cart item and the running total go to c.r, whose result becomes the new total,
        // starting from 0.
        for (item in items) total = c.r(item, total)
        val unlocked = available?.firstOrNull()
        // The next coupon is the first nearby one whose minimum is above the total; a null minimum
        // counts as 0, so such a coupon is never picked.
        val next = nearby?.firstOrNull { (it.minimum_amount ?: 0) > total }
        if (unlocked == null && next == null) {
            views.layout.visibility = View.GONE
            return
        }
        views.layout.visibility = View.VISIBLE
        // When a next coupon exists the bar is shown even if an available coupon exists too; the
        // unlocked text shows only when no nearby minimum is above the total.
        if (next != null) {
            val minimum = next.minimum_amount ?: 0
            views.unlockLayout.visibility = View.GONE
            views.seekbarLayout.visibility = View.VISIBLE
            // With a total of 350 and a next minimum of 500, the bar runs to 500, sits at 350, and
            // the text asks for 150 more.
            views.seekBar.max = minimum
            views.seekBar.progress = total
            views.instructions.text = "Add ₹ ${minimum - total} more to unlock ${next.coupon_code}"
        } else {
            views.seekbarLayout.visibility = View.GONE
            views.unlockLayout.visibility = View.VISIBLE
            views.unlockText.text = "${unlocked!!.coupon_code} unlocked"
        }
    }

    companion object {
        /** A non-empty authorization header replaces the stored USERTOKEN. */
        @JvmStatic
        internal fun keepToken(preferences: AppPreferences?, call: Call<*>, response: Response<*>) {
            val token = c.g(call, "call", response, "response", "authorization")
            if (token != null && token != "") c.l(preferences, token, "USERTOKEN")
        }

        @JvmStatic
        internal fun preferencesOf(target: Any?): AppPreferences? = when (target) {
            is AppPreferences -> target
            is HomeMainScreen -> target.appPreferences
            is LabTestDetailsActivity -> target.preferences
            is FrequentLabTestViewallActivity -> target.preferences
            is CheckoutActivity -> target.preferences
            is HomeLabTestAdapter -> target.appPreferences
            is FrequentLabTestAdapter2 -> target.appPreferences
            is LabTestAdapter3 -> target.appPreferences
            is LabTestAdapter4 -> target.appPreferences
            is FavouriteScreenActivity -> target.preferences
            is FavouriteLabTestsScreenActivity -> target.preferences
            is FavouritePackagesScreenActivity -> target.preferences
            is PackageViewallActivity -> PackageViewallActivity.getPreferences(target)
            is LabTestFragment -> LabTestFragment.getPreferences(target)
            else -> null
        }

        /**
         * Resets the same four keys kind 7 writes; preferences!! throws when there are none.
         */
        private fun clearCoupon(preferences: AppPreferences?) {
            preferences!!.setInt("Coupon_Applied", 0)
            preferences.setInt("SELECT_COUPON_ID", 0)
            preferences.setStr("SELECT_COUPON", "")
            preferences.setStr("IS_CASHBACK", "")
        }

        /** The added label shows for an item in the cart, the book button otherwise. */
        @JvmStatic
        internal fun showInCart(holder: RecyclerView.ViewHolder, inCart: Boolean) {
            // Rows without these ids get null from findViewById, and the safe calls leave them
            // unchanged.
            val added = holder.itemView.findViewById<View>(R.id.addedButton)
            val add = holder.itemView.findViewById<View>(R.id.addToCart)
            added?.visibility = if (inCart) View.VISIBLE else View.GONE
            add?.visibility = if (inCart) View.GONE else View.VISIBLE
        }

        /** The server's message from an error body, or the generic retry text. */
        @JvmStatic
        internal fun errorMessage(activity: Activity, response: Response<*>): String {
            // An error body such as {"message":"Token expired"} falls back to the retry text, as
            // does a missing body, non-JSON text or a missing "message" key.
            try {
                val message = JSONObject(response.errorBody()!!.string()).getString("message")
                if (message != "" && !message.contains("Token")) return message
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return activity.resources.getString(R.string.please_try_again_later)
        }

        /** The screen behind a row reads its cart again, so its count follows the change. */
        @JvmStatic
        internal fun cartChanged(screen: Any?) {
            // Screens of any other type, the adapters and preferences included, are ignored; a
            // LabTestFragment reloads only while it is added.
            when (screen) {
                is HomeMainScreen -> screen.refreshCart()
                is CheckoutActivity -> screen.refreshCartData()
                is FrequentLabTestViewallActivity -> screen.refreshSavedCount()
                is LabTestViewallActivity -> screen.updateCountBadge()
                is PackageViewallActivity -> screen.updateItemCount()
                is FavouriteScreenActivity -> screen.updateFavouriteCount()
                is FavouriteLabTestsScreenActivity -> screen.updateBadge()
                is FavouritePackagesScreenActivity -> screen.updateFavouriteBadge()
                is LabTestFragment -> if (screen.isAdded) screen.loadLabTests()
                is PackageDetailsActivity -> screen.refreshCart()
                is LabTestDetailsActivity -> screen.updateCartCount()
                is SearchScreenActivity -> screen.refreshCart()
            }
        }

        /** One cart event, logged the same way to Firebase, the Facebook logger and AppsFlyer. */
        @JvmStatic
        internal fun logCartEvent(context: Context, name: String) {
            // All three loggers share one try, so an exception from Firebase skips the Facebook
            // and AppsFlyer events as well.
            try {
                FirebaseAnalytics.getInstance(context).logEvent(name, null)
                val bundle = Bundle()
                bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                CallbackDispatcher.newLogger(context).logEvent(name, bundle)
                val map = HashMap<String, Any>()
                map["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                map["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                AppsFlyerLib.getInstance().logEvent(context.applicationContext, name, map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The reply of an add to cart: the row shows the added label, the screen's cart count
         * follows. A refused add leaves the book button.
         */
        @JvmStatic
        internal fun onAdded(screen: Any?, holder: RecyclerView.ViewHolder, response: Response<*>) {
            // A fragment that is no longer added returns before any view is touched.
            if (screen is Fragment && !screen.isAdded) return
            showInCart(holder, response.isSuccessful)
            // A refused add stops after the button is reset, with no count update and no event.
            if (!response.isSuccessful) return
            cartChanged(screen)
            // Adapters and preferences give no context, so the row's own view context is used for
            // logging.
            val context = contextOf(screen) ?: holder.itemView.context
            logCartEvent(context, "test_packages_to_cart")
        }

        /**
         * The reply of a single-cart-item lookup made before a removal: an item that is in the
         * cart (both ids set) is removed, and then() handles that reply. An item that is not in
         * the cart shows the book button again.
         */
        @JvmStatic
        internal fun removeIfInCart(
            preferences: AppPreferences?,
            holder: RecyclerView.ViewHolder,
            response: Response<*>,
            then: Callback<Any?>,
        ) {
            val item = (response.body() as SingleCartItemList?)?.data
            // Anything short of a successful reply with both cart ids present and non-zero shows
            // the book button and sends no removal.
            if (!response.isSuccessful || item == null || item.cart_id == null || item.cart_id == 0 ||
                item.cart_item_id == null || item.cart_item_id == 0) {
                showInCart(holder, false)
                return
            }
            // The removal names the item only by city and the two cart ids found in the lookup,
            // not by product.
            val input = AddtoCartItemInput()
            input.city_id = preferences!!.getInt("CITYID")
            input.cart_id = item.cart_id
            input.cart_items_id = item.cart_item_id
            @Suppress("UNCHECKED_CAST")
            (c.s(preferences, "USERTOKEN", ApiUtils.getApiService(), input) as Call<Any?>).enqueue(then)
        }

        /** The reply of a removal: the row shows the book button and the screen's count follows. */
        @JvmStatic
        internal fun onRemoved(screen: Any?, holder: RecyclerView.ViewHolder, response: Response<*>) {
            // Unlike onAdded, a refused removal leaves the row as it was instead of resetting the
            // button.
            if (screen is Fragment && !screen.isAdded) return
            if (!response.isSuccessful) return
            showInCart(holder, false)
            cartChanged(screen)
            val context = contextOf(screen) ?: holder.itemView.context
            logCartEvent(context, "remove_test_packages_to_cart")
        }

        /**
         * Only a Context or a Fragment yields a context; a fragment that is not attached gives
         * null.
         */
        @JvmStatic
        internal fun contextOf(target: Any?): Context? = when (target) {
            is Context -> target
            is Fragment -> target.context
            else -> null
        }

        /** The first argument of the given type, whichever place the caller put it in. */
        internal inline fun <reified T> pick(vararg args: Any?): T? = args.firstOrNull { it is T } as T?
    }
}

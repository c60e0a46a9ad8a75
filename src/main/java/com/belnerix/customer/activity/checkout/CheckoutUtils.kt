/*
 * Collects static helpers for the checkout and nearby screens: integer lookup tables, a
 * locale-aware capitalizer, cart request setup, small string and map builders, and toast and
 * text-view shortcuts. Adding to the cart takes two steps. fillCartInputAndGetApi writes the city
 * and cart ids into the request body and returns the API service, then requestWithToken passes the
 * stored token and that body to addItemToCart. The object keeps no state between calls, and
 * @JvmStatic lets Java callers use each member as a plain static method.
 */
package com.belnerix.customer.activity.checkout

import android.app.Activity
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.interfaceapp.CustomerApi
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.service.AppPreferences
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call

object CheckoutUtils{

    /**
     * Reverse of flagValue: it scans indices 1 to 16 and returns the first whose value equals
     * param, or 1 if none does. For example, 0x10401 gives 8 and 0 gives 2, while an unmatched
     * value such as 5 also gives 1, the same as -1. The loop stays within 1..16, so flagValue's
     * throwing branch is never reached from here.
     */
    @JvmStatic
    fun lookupFlag(param: Int): Int {
        for (flag in 1..16) {
            if (flagValue(flag) == param) {
                return flag
            }
        }
        return 1
    }

    // Title-cases a character for the default locale.
    @JvmStatic
    fun capitalize(c: Char, message: String): String {
        val locale = Locale.getDefault()
        var s1 = c.uppercase(locale)

        // When upper-casing expands to several characters, only the first stays upper case, so 'ß'
        // ("SS") becomes "Ss"; 'ŉ' keeps its full upper-case form.
        if (s1.length > 1) {
            if (c != 'ŉ') {
                s1 = s1[0] + s1.substring(1).lowercase()
            }
        } else if (s1 == c.uppercase()) {
            s1 = Character.toTitleCase(c).toString()
        }

        return s1
    }

    /**
     * Maps an index from 1 to 16 to a fixed integer; any other index throws NullPointerException
     * instead of returning a default, so callers must stay in that range.
     */
    @JvmStatic
    fun flagValue(f: Int) = when (f) {
        1 -> -1
        2 -> 0
        3 -> 0x10000
        4 -> 0x10100
        5 -> 0x10200
        6 -> 0x10300
        7 -> 0x10400
        8 -> 0x10401
        9 -> 0x10402
        10 -> 0x10500
        11 -> 0x20000
        12 -> 0x20100
        13 -> 0x20200
        14 -> 0x1000000
        15 -> 0x2000000
        16 -> 0x3000000
        else -> throw NullPointerException()
    }

    /**
     * Indices 4 and 5 give true and 1 to 3 give false; any other value, including 0, throws
     * NullPointerException.
     */
    @JvmStatic
    fun isExcludedMode(v: Int) = when (v) {
        1 -> false
        2 -> false
        3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }

    /**
     * The lookup is on v - 1, so names start at v = 2: 2 gives "CoreKit" and 16 gives "PlacesKit",
     * while 1, 17 and anything else give "unknown" instead of throwing.
     */
    @JvmStatic
    fun featureName(v: Int) = when (v - 1) {
        1 -> "CoreKit"
        2 -> "AppEvents"
        3 -> "CodelessEvents"
        4 -> "RestrictiveDataFiltering"
        5 -> "AAM"
        6 -> "PrivacyProtection"
        7 -> "SuggestedEvents"
        8 -> "PIIFiltering"
        9 -> "EventDeactivation"
        10 -> "Instrument"
        11 -> "CrashReport"
        12 -> "ErrorReport"
        13 -> "LoginKit"
        14 -> "ShareKit"
        15 -> "PlacesKit"
        else -> "unknown"
    }

    /**
     * Index 1 returns null, 2 to 4 return the three names, and any other value throws, so callers
     * must handle a null result as well as keep to 1 to 4.
     */
    @JvmStatic
    fun audienceName(t: Int): String? = when (t) {
        1 -> null
        2 -> "only_me"
        3 -> "friends"
        4 -> "everyone"
        else -> throw NullPointerException()
    }

    /**
     * The visibility is a View constant. The no-argument Handler constructor binds to the calling
     * thread's Looper, so this must run on a thread that has one, such as the main thread.
     */
    @JvmStatic
    fun applyVisibilityAndCreateHandler(view: GifImageView, screen: Int) : Handler {
        view.visibility = screen
        return Handler()
    }

    /**
     * Fills the body in place, then returns the service for requestWithToken. A null preferences,
     * cart_id or cart_item_id throws at its !!, and a failure after city_id is set leaves the body
     * partly filled.
     */
    @JvmStatic
    fun fillCartInputAndGetApi(
        preferences: AppPreferences?,
        cityIdKey: String,
        body: AddtoCartItemInput,
        item: LiveCartItemList
    ): CustomerApi {
        val cityId = preferences!!.getInt(cityIdKey)
        body.city_id = cityId
        body.cart_id = item.cart_id!!
        body.cart_items_id = item.cart_item_id!!

        return ApiUtils.getApiService()
    }

    /**
     * Returns the builder's whole contents, not only the appended part; a null id is written as
     * "null". With an empty builder, id = true and onlyMe = "x" give "truex".
     */
    @JvmStatic
    fun appendPair(sb: StringBuilder, id: Boolean?, onlyMe: String): String {
        sb.append(id).append(onlyMe)

        return sb.toString()
    }

    /**
     * An idx greater than onlyMe's length throws StringIndexOutOfBoundsException. With an empty
     * builder, id = "a", onlyMe = "abcdef" and idx = 2 give "acdef".
     */
    @JvmStatic
    fun appendSubstring(sb: StringBuilder, id: String?, onlyMe: String, idx: Int, message: String): String {
        sb.append(id).append(onlyMe.substring(idx))

        return sb.toString()
    }

    /**
     * Returns a new mutable HashMap holding only this one type-to-encoder pair.
     */
    @JvmStatic
    fun singletonMap(
        type: Class<*>,
        transportRuntime: com.google.firebase.encoders.ObjectEncoder<*>
    ): HashMap<Class<*>, com.google.firebase.encoders.ObjectEncoder<*>> {
        return HashMap<Class<*>, com.google.firebase.encoders.ObjectEncoder<*>>().apply {
            put(type, transportRuntime)
        }
    }

    /**
     * The copy keeps later changes to the caller's map from showing through, and writes through
     * the result throw UnsupportedOperationException.
     */
    @JvmStatic
    fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
        return Collections.unmodifiableMap(HashMap(map))
    }

    /**
     * Only creates the Retrofit call, with the value stored under the token key as its first
     * argument; the caller must enqueue or execute it.
     */
    @JvmStatic
    fun requestWithToken(
        preferences: AppPreferences,
        token: String,
        api: CustomerApi,
        item: AddtoCartItemInput
    ): Call<*> {
        return api.addItemToCart(
            preferences.getStr(token).toString(),
            item
        )
    }

    /**
     * Looks up the message by the resource id customView in desc's resources, then shows it
     * through HomeMainScreen's custom toast on descriptionText.
     */
    @JvmStatic
    fun showHomeToast(desc: HomeMainScreen, customView: Int, text: String, toast: Toast, descriptionText: HomeMainScreen) {
        HomeMainScreen.showCustomToast(
            toast,
            desc.resources.getString(customView),
            descriptionText
        )
    }

    /**
     * Works like showHomeToast, but shows the message through BookingDetailsActivity's custom
     * toast.
     */
    @JvmStatic
    fun showBookingToast(desc: BookingDetailsActivity, customView: Int, text: String, toast: Toast, descriptionText: BookingDetailsActivity) {
        BookingDetailsActivity.showCustomToast(
            toast,
            desc.resources.getString(customView),
            descriptionText
        )
    }

    /**
     * Title-cases only the first character, using the device default locale, so "hello" shows as
     * "Hello" and empty text stays empty; arabic sets the view's selected state.
     */
    @JvmStatic
    fun setTextLocalized(locale: String, text: String, tv: AppCompatTextView, arabic: Boolean) {
        val locale1 = Locale.getDefault()
        tv.text = text.replaceFirstChar { it.titlecase(locale1) }
        tv.isSelected = arabic
    }

    // The same text and toast steps, under the names their callers use.
    @JvmStatic fun setCapitalizedText(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setFormattedText(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setItemText(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setLocaleText(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setLocalizedText(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setTextFormatted(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setTextToUpperCase(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setTextWithBold(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setTextWithCaps(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setTextWithCase(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setTextWithFlag(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setTextWithFormat(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    @JvmStatic fun setTitleCase(locale: String, text: String, tv: AppCompatTextView, flag: Boolean) = setTextLocalized(locale, text, tv, flag)
    /**
     * Each of these three returns the new Handler from applyVisibilityAndCreateHandler.
     */
    @JvmStatic fun setVisibilityAndGet(view: GifImageView, visibility: Int) = applyVisibilityAndCreateHandler(view, visibility)
    @JvmStatic fun applyVisibility(view: GifImageView, visibility: Int) = applyVisibilityAndCreateHandler(view, visibility)
    @JvmStatic fun updateVisibility(view: GifImageView, visibility: Int) = applyVisibilityAndCreateHandler(view, visibility)

    /** Shows the string [resId] of [context] as the custom toast on [host], as showBookingToast does. */
    @JvmStatic fun showStringToast(context: Activity, resId: Int, label: String, toast: Toast, host: Activity) =
        CheckoutActivity.showCustomToast(toast, context.resources.getString(resId), host)
    @JvmStatic fun showMessage(context: Activity, resId: Int, label: String, toast: Toast, host: Activity) = showStringToast(context, resId, label, toast, host)
    @JvmStatic fun showNoInternetMessage(context: Activity, resId: Int, label: String, toast: Toast, host: Activity) = showStringToast(context, resId, label, toast, host)
    @JvmStatic fun showErrorToast(context: Activity, resId: Int, label: String, toast: Toast, host: Activity) = showStringToast(context, resId, label, toast, host)
    @JvmStatic fun showResourceToast(context: Activity, resId: Int, label: String, toast: Toast, host: Activity) = showStringToast(context, resId, label, toast, host)
    @JvmStatic fun showLocationToast(context: Activity, resId: Int, label: String, toast: Toast, host: Activity) = showStringToast(context, resId, label, toast, host)

    /**
     * Missing extras come back from getStringExtra as null, which never equals the non-null fail,
     * so the result is false.
     */
    @JvmStatic
    fun hasIntentExtraValue(activity: PaymentStatusActivity, cancelled: String, fail: String) =
        activity.intent.getStringExtra(cancelled) == fail

    /**
     * Unknown values return the text "null", not a null reference, so the result is never null.
     */
    @JvmStatic
    fun cacheTypeName(type: Int) = when (type) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }
}

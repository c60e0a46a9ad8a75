/*
 * Holds static helpers for a checkout screen. They add up cart prices, set up dialog windows and
 * toasts, inflate data-binding layouts, read and write AppPreferences, build cart API calls, and
 * name integer token codes. Some helpers are meant to be chained. b returns the dialog's window,
 * which c then sizes, and c returns that window's layout attributes. d sets a view's visibility
 * and returns a new Toast, which i configures and shows.
 */
package ch.qos.logback.core.subst

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.h
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.interfaceapp.CustomerApi
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.model.user.UserDetails
import com.belnerix.customer.service.AppPreferences
import java.util.Locale
import retrofit2.Call
import retrofit2.Response

object c {

    /**
     * Adds one item's demo price to a running total, so folding over the cart gives the combined
     * demo price. For example, a price of 150 and a total of 300 return 450. A null price throws
     * at the !! operator.
     */
    @JvmStatic
    fun a(item: LiveCartItemList, totalPrice: Int): Int {
        val demoPrice = item.demo_product_price!!.toInt()

        return demoPrice + totalPrice
    }

    /**
     * A null window throws before the dialog is touched. The background is set first, then the
     * content view. The returned window is read from the dialog, not taken from the argument.
     */
    @JvmStatic
    fun b(
        color: Int,
        dialogResId: Int,
        dialog: Dialog,
        window: Window?,
    ): Window {
        window!!.setBackgroundDrawable(ColorDrawable(color))
        dialog.setContentView(dialogResId)
        return dialog.window!!
    }

    /**
     * Sizes the window first, then returns the dialog window's attributes so the caller can adjust
     * them further.
     */
    @JvmStatic
    fun c(
        width: Int,
        height: Int,
        dialog: Dialog,
        window: Window,
    ): WindowManager.LayoutParams {
        window.setLayout(width, height)
        return dialog.window!!.attributes
    }

    /**
     * Returns a new Toast with no view or duration set; i must finish it before it can be shown.
     */
    @JvmStatic
    fun d(
        textView: AppCompatTextView,
        visibility: Int,
        context: CheckoutActivity,
    ): Toast {
        textView.visibility = visibility

        return Toast(context)
    }

    /**
     * attachToRoot is false, so the inflated root is never added to parent, and the caller must
     * attach it.
     */
    @JvmStatic
    fun e(
        parentLayout: ViewGroup,
        layoutId: String,
        layoutResId: Int,
        parent: ViewGroup,
        attach: String,
    ): h {
        val inflater: LayoutInflater = LayoutInflater.from(parentLayout.context)

        return DataBindingUtil.inflate(inflater, layoutResId, parent, false)
    }

    /**
     * A null preferences object throws here instead of producing a null result.
     */
    @JvmStatic
    fun f(appPrefrence: AppPreferences?, key1: String): Int? {
        return appPrefrence!!.getInt(key1)
    }

    /**
     * Returns the value of the response header named by string, or null when that header is
     * absent.
     */
    @JvmStatic
    fun g(
        call: Call<*>,
        key: String,
        response: Response<*>,
        name: String,
        string: String,

        ): String? {
        return response.headers()[string]
    }

    /**
     * Sends the preference stored under key as the first argument of getSingleCartItem, together
     * with addItem.
     */
    @JvmStatic
    fun h(
        appPrefrence: AppPreferences,
        key: String,
        apiInterface: CustomerApi,
        addItem: AddtoCartItemInput,
    ): Call<*> {
        return apiInterface.getSingleCartItem(appPrefrence.getStr(key).toString(), addItem)
    }

    /**
     * drawItem becomes the toast duration, and the custom view replaces the default layout before
     * show().
     */
    @JvmStatic
    fun i(toastItem: Toast, drawItem: Int, textView: View?) {
        toastItem.duration = drawItem
        toastItem.view = textView
        toastItem.show()
    }

    @JvmStatic
    fun j(
        context: CheckoutActivity,
        here: Int,
        selectSize: String,
        toast: Toast,
        checkoutActivity: CheckoutActivity,
    ) {
        val string = context.resources.getString(here)

        CheckoutActivity.showCustomToast(toast, string, checkoutActivity)
    }

    /**
     * The last argument is the preference key and the user field is the stored value. k, t, v, w
     * and x differ only in which field they store.
     */
    @JvmStatic
    fun k(sharedPref: AppPreferences?, userInfo: UserDetails, userName: String) {
        sharedPref!!.setStr(userName, userInfo.name)
    }

    @JvmStatic
    fun l(sharedPref: AppPreferences?, data: String, userName: String) {
        sharedPref!!.setStr(userName, data.toString())
    }

    @JvmStatic
    fun m(textString: String, number: Int, textView: AppCompatTextView) {
        textView.text = "$textString$number"
    }

    @JvmStatic
    fun n(textString: String, text: String, textView: AppCompatTextView) {
        // Upper-casing uses the device's default locale, so the same text can display differently
        // across locales.
        textView.text = text.uppercase(Locale.getDefault())
    }

    @JvmStatic
    fun o(
        textString: String,
        text: String,
        textView: AppCompatTextView,
        paintFlags: Int,
    ) {
        textView.text = "$textString$text"
        // Adds paintFlags to the view's existing flags.
        textView.paintFlags = textView.paintFlags or paintFlags
    }

    /**
     * Returns true only when the stored value equals string exactly. A null preferences object
     * throws.
     */
    @JvmStatic
    fun p(sharedPref: AppPreferences?, userId: String, string: String): Boolean {
        return sharedPref!!.getStr(userId) == string
    }

    /**
     * The result depends only on the response, which counts as successful for HTTP status codes
     * 200 to 299.
     */
    @JvmStatic
    fun q(call: Call<*>, userId: String, response: Response<*>, apiinterface: String): Boolean {
        return response.isSuccessful
    }

    /**
     * Same as a, but uses the regular product price. For example, a price of 80 and a total of 450
     * return 530.
     */
    @JvmStatic
    fun r(item: LiveCartItemList, totalPrice: Int): Int {
        val price = item.product_price!!.toInt()

        return price + totalPrice
    }

    /**
     * Same pattern as h, but builds a removeItemFromCart call.
     */
    @JvmStatic
    fun s(
        mPref: AppPreferences,
        accessToken: String,
        apiInterface: CustomerApi,
        remove: AddtoCartItemInput,
    ): Call<*> {
        return apiInterface.removeItemFromCart(mPref.getStr(accessToken).toString(), remove)
    }

    @JvmStatic
    fun t(sharedPref: AppPreferences?, userInfo: UserDetails, referral: String) {
        sharedPref!!.setStr(referral, userInfo.referalCode)
    }

    @JvmStatic
    fun u(textString: String, cartId: String?, textView: AppCompatTextView) {
        textView.text = "$textString$cartId"
    }

    @JvmStatic
    fun v(sharedPref: AppPreferences?, userInfo: UserDetails, userEmail: String) {
        sharedPref!!.setStr(userEmail, userInfo.email.toString())
    }

    @JvmStatic
    fun w(sharedPref: AppPreferences?, userInfo: UserDetails, mobileNumber: String) {
        sharedPref!!.setStr(mobileNumber, userInfo.mobileNumber.toString())
    }

    @JvmStatic
    fun x(sharedPref: AppPreferences?, userInfo: UserDetails, accessToken: String) {
        sharedPref!!.setStr(accessToken, userInfo.userId.toString())
    }

    /**
     * Maps codes 1 to 5 to their names. Any other code, 0 included, returns the four-letter text
     * "null", not a null reference.
     */
    @JvmStatic
    fun y(token: Int): String {
        when (token) {
            1 -> return "NOT_FOUND"
            2 -> return "AS_BASIC_PROPERTY"
            3 -> return "AS_COMPLEX_PROPERTY"
            4 -> return "AS_BASIC_PROPERTY_COLLECTION"
            5 -> return  "AS_COMPLEX_PROPERTY_COLLECTION"
        }

        return "null"
    }

    /**
     * Uses the same scheme for codes 1 to 10. For example, 6 gives "STRING" and 11 falls through
     * to "null".
     */
    @JvmStatic
    fun z(token: Int): String {
        when (token) {
            1 -> return "BEGIN_ARRAY"
            2 -> return "END_ARRAY"
            3 -> return "BEGIN_OBJECT"
            4 -> return "END_OBJECT"
            5 -> return  "NAME"
            6 -> return "STRING"
            7 -> return "NUMBER"
            8 -> return "BOOLEAN"
            9 -> return "NULL"
            10 -> return "END_DOCUMENT"

        }

        return "null"
    }

}

/*
 * Holds either the five views of the permission layout or the state of one service check for an
 * address picked on checkout, depending on the constructor used. As a callback, it first passes
 * any non-empty value that c.g gives for "authorization" to c.l under USERTOKEN. On a successful
 * reply it makes the address the selected one, writes its text into the adapter, closes the dialog
 * and fetches delivery charges again. On an error reply or a failed call it clears the selection,
 * shows a toast and closes the address dialog; closing also refreshes the checkout item list.
 */
package com.facebook.marketing.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.CheckoutAddressAdapter
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.service.AppPreferences
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Two uses under one name.
 *
 * The view binding of PermissionScreen and InternetCheckScreen (activity_permission), made by
 * [d]: c_2 the root, d the back button, e the picture, b_2 the title and f_2 the description.
 *
 * The callback of kind 3, b(preferences, holder, checkout, address, adapter, 3): the reply to
 * checkAvailableService for the address picked on checkout. A served address becomes the
 * selected one and the charges are fetched again; otherwise the choice is cleared.
 */
class b : Callback<Any?> {

    @JvmField var b_2: Any? = null
    @JvmField var c_2: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f_2: Any? = null
    @JvmField var kind: Int = 0

    constructor(root: RelativeLayout, back: AppCompatImageView, image: AppCompatImageView,
                title: AppCompatTextView, description: AppCompatTextView) {
        c_2 = root
        d = back
        e = image
        b_2 = title
        f_2 = description
    }

    constructor(preferences: AppPreferences?, holder: Any?, activity: CheckoutActivity?,
                address: AddressDetails?, adapter: CheckoutAddressAdapter?, kind: Int) {
        this.kind = kind
        b_2 = preferences
        c_2 = holder
        d = activity
        e = address
        f_2 = adapter
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // These casts fail when the instance came from the view-binding constructor, or when any
        // of the three was passed as null.
        val activity = d as CheckoutActivity
        val address = e as AddressDetails
        val adapter = f_2 as CheckoutAddressAdapter
        val token = c.g(call, "call", response, "response", "authorization")
        // A null or empty value skips c.l, so a reply without the header leaves the stored token
        // alone.
        if (token != null && token != "") c.l(b_2 as AppPreferences?, token, "USERTOKEN")
        if (response.isSuccessful) {
            activity.selectedAddressId = address.id.toString()
            // Nulls and blank parts are dropped before joining; for example, a title "Home", an
            // address "X" and a blank landmark give "Home, X".
            adapter.address.setText(
                listOfNotNull(address.title, address.address, address.landmark)
                    .filter { it.isNotBlank() }.joinToString(", ")
            )
            adapter.changeAddress.text = activity.resources.getString(R.string.change)
            closeDialog(activity)
            CheckoutActivity.fetchDeliveryCharge(activity)
        } else {
            // The default message stays in several cases: the error body is absent (the !! throws
            // and is caught), is not JSON, lacks "message", or has an empty message or one
            // containing "Token". For example, {"message":"Token expired"} still shows the
            // no-service text.
            var message = activity.resources.getString(R.string.no_service_available_for_selected_location)
            try {
                val error = JSONObject(response.errorBody()!!.string()).getString("message")
                if (error != "" && !error.contains("Token")) message = error
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            clear(activity, adapter, message)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val activity = d as CheckoutActivity
        clear(activity, f_2 as CheckoutAddressAdapter,
            activity.resources.getString(R.string.please_try_again_later))
    }

    private fun clear(activity: CheckoutActivity, adapter: CheckoutAddressAdapter, message: String) {
        // Resets the selected id, the address text and the button label, so the row shows no
        // chosen address.
        activity.selectedAddressId = ""
        adapter.address.setText("")
        adapter.changeAddress.text = activity.resources.getString(R.string.add_select)
        CheckoutActivity.showCustomToast(Toast(activity), message, activity)
        closeDialog(activity)
    }

    private fun closeDialog(activity: CheckoutActivity) {
        activity.itemsAdapter?.notifyDataSetChanged()
        // Only a dialog that exists and is showing is dismissed, but the item list is refreshed in
        // every case.
        if (activity.addressDialog != null && activity.addressDialog!!.isShowing) {
            activity.addressDialog!!.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun d(inflater: LayoutInflater): b {
            // The view is inflated with no parent and is not attached. The root must be a
            // RelativeLayout, and find throws a NullPointerException naming any id missing from
            // the layout.
            val root = inflater.inflate(R.layout.activity_permission, null, false)
            @Suppress("UNCHECKED_CAST")
            fun <T : View> find(id: Int): T = com.bumptech.glide.b.h(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return b(
                root as RelativeLayout,
                find(R.id.back_button),
                find(R.id.imageView),
                find(R.id.title),
                find(R.id.description),
            )
        }
    }
}

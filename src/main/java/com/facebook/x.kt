package com.facebook

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.b
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.user.address.AddressListActivity
import com.belnerix.customer.library.slider.SliderView
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.address.GetAddressOutput
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Two uses under one name.
 *
 * The view binding of IntroSliderActivity (activity_intro_slider): a the root, b_2 the back
 * button, c_2 the next button, d the slider.
 *
 * The callback x(first, second, third, kind). Kinds:
 * 10 the saved addresses read for the checkout dialog (checkout, address field, change label);
 * 11, 12, 13, 16, 18, 20, 21, 24, 25, 28, 29 the cart lookup made before a row's item is removed
 * (the removal then goes on with d kind 14);
 * 14, 15, 22, 23 the reply of a row's add to cart;
 * 26 an address deleted from the address list (preferences, address list, context).
 * The cart kinds take the preferences (or an adapter holding them), the row and the screen in the
 * order their callers have them; each is found by its type.
 */
class x : Callback<Any?> {

    @JvmField var a: Any? = null
    @JvmField var b_2: Any? = null
    @JvmField var c_2: Any? = null
    @JvmField var d: Any? = null
    @JvmField var kind: Int = -1

    constructor(root: RelativeLayout, back: AppCompatTextView, next: AppCompatTextView, slider: SliderView) {
        a = root
        b_2 = back
        c_2 = next
        d = slider
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        a = first
        b_2 = second
        c_2 = third
        this.kind = kind
    }

    private val holder: RecyclerView.ViewHolder get() = b.pick<RecyclerView.ViewHolder>(a, b_2, c_2)!!
    private val screen: Any? get() = b.pick<Activity>(a, b_2, c_2) ?: b.pick<Fragment>(a, b_2, c_2)

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            10 -> showSelectedAddress(call, response)

            11, 12, 13, 16, 18, 20, 21, 24, 25, 28, 29 -> {
                val preferences = b.preferencesOf(a) ?: b.preferencesOf(screen)
                b.keepToken(preferences, call, response)
                b.removeIfInCart(preferences, holder, response,
                    com.facebook.internal.d(preferences, screen, holder, 14))
            }

            14, 15, 22, 23 -> {
                b.keepToken(b.preferencesOf(a) ?: b.preferencesOf(screen), call, response)
                b.onAdded(screen, holder, response)
            }

            26 -> {
                val addresses = b_2 as AddressListActivity
                b.keepToken(b.preferencesOf(a), call, response)
                val message = if (response.isSuccessful) {
                    addresses.fetchAddresses()
                    (response.body() as StatusResponse?)?.message ?: ""
                } else {
                    addresses.adapter?.notifyDataSetChanged()
                    b.errorMessage(addresses, response)
                }
                CheckoutActivity.showCustomToast(Toast(addresses), message, addresses)
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            14, 15, 22, 23 -> {
                val screen = screen
                if (screen !is Fragment || screen.isAdded) b.showInCart(holder, false)
            }

            26 -> {
                val addresses = b_2 as AddressListActivity
                addresses.adapter?.notifyDataSetChanged()
                CheckoutActivity.showCustomToast(
                    Toast(addresses), addresses.resources.getString(R.string.please_try_again_later), addresses
                )
            }

            else -> t.printStackTrace()
        }
    }

    /**
     * Kind 10. The address chosen earlier on checkout (selectedAddressId, set once the server
     * said it is served) is shown in the field; with none, or one no longer saved, the field is
     * empty and the label asks to add or select one.
     */
    private fun showSelectedAddress(call: Call<Any?>, response: Response<Any?>) {
        val activity = a as CheckoutActivity
        val field = b_2 as TextInputEditText
        val label = c_2 as AppCompatTextView
        b.keepToken(activity.preferences, call, response)
        if (!response.isSuccessful) return
        val addresses = (response.body() as GetAddressOutput?)?.addressDetails
        val selected = addresses?.firstOrNull {
            it.id != null && it.id.toString() == activity.selectedAddressId
        }
        if (selected != null) {
            field.setText(selected.address)
            label.text = activity.resources.getString(R.string.change)
        } else {
            activity.selectedAddressId = ""
            field.setText("")
            label.text = activity.resources.getString(R.string.add_select)
        }
    }
}

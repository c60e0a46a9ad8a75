package com.facebook.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.b
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.download.InvoiceOutput
import com.belnerix.customer.model.liveCart.SingleCartItemList
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.model.testpackage.PackageSingleOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Several uses under one name.
 *
 * The view binding of DortaRixCheckoutActivity (activity_dortarix_checkout), made by [o]: b_2 the
 * root, c_2 the back button, d_2 and rootLayout the loader shown while the payment is prepared.
 *
 * The record of the Amazon Pay prefetch service, d(): b_2 the agreement, c_2 the connection,
 * d_2 the service found.
 *
 * The content-info parts d(uri, description, link, 2), kept as given.
 *
 * The callback d(first, second, third, kind). Kinds:
 * 10, 12, 13, 20, 21 the reply of a row's add to cart;
 * 11, 14, 16 the reply of a row's removal (the second step after a cart lookup);
 * 15, 17, 19, 22, 23, 24 the cart lookup made before a row's item is removed;
 * 28, 29 the cart lookup made while a row is bound, which shows whether the item is in the cart;
 * 25 the details of a booked package, whose free products are listed (adapter, item, booking);
 * 26 an invoice asked for from the orders list (preferences, row, context), opened once given.
 * The cart kinds take the preferences (or an adapter holding them), the row and the screen in the
 * order their callers have them; each is found by its type.
 */
class d : Callback<Any?> {

    @JvmField var a: Any? = null
    @JvmField var b_2: Any? = null
    @JvmField var c_2: Any? = null
    @JvmField var d_2: Any? = null
    @JvmField var kind: Int = -1
    lateinit var rootLayout: RelativeLayout

    constructor()

    constructor(root: RelativeLayout, back: AppCompatImageView, loader: RelativeLayout) {
        b_2 = root
        c_2 = back
        d_2 = loader
        rootLayout = loader
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        a = first
        b_2 = second
        c_2 = third
        this.kind = kind
    }

    private val holder: RecyclerView.ViewHolder get() = b.pick<RecyclerView.ViewHolder>(a, b_2, c_2)!!
    private val screen: Any? get() = b.pick<Activity>(a, b_2, c_2) ?: b.pick<Fragment>(a, b_2, c_2)
    private val preferences get() = b.preferencesOf(a) ?: b.preferencesOf(screen)

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            10, 12, 13, 20, 21 -> {
                b.keepToken(preferences, call, response)
                b.onAdded(screen, holder, response)
            }

            11, 14, 16 -> {
                b.keepToken(preferences, call, response)
                b.onRemoved(screen, holder, response)
            }

            15, 17, 19, 22, 23, 24 -> {
                b.keepToken(preferences, call, response)
                b.removeIfInCart(preferences, holder, response, d(preferences, screen, holder, 14))
            }

            28, 29 -> {
                b.keepToken(preferences, call, response)
                val fragment = screen as Fragment
                if (!fragment.isAdded) return
                val item = (response.body() as SingleCartItemList?)?.data
                b.showInCart(holder, response.isSuccessful && item != null && item.cart_id != null &&
                    item.cart_id != 0 && item.cart_item_id != null && item.cart_item_id != 0)
            }

            25 -> {
                val item = b_2 as ItemsBooked
                val activity = c_2 as BookingDetailsActivity
                b.keepToken(activity.appPreferences, call, response)
                val details = (response.body() as PackageSingleOutput?)?.packageDetails
                if (!response.isSuccessful || details == null) {
                    CheckoutActivity.showCustomToast(Toast(activity), b.errorMessage(activity, response), activity)
                } else if (!details.bogo_details.isNullOrEmpty()) {
                    ApiUtils.loadFreeProductsDialog(activity, details.bogo_details!!, details.name ?: item.name ?: "", "package")
                } else {
                    ApiUtils.loadFullDescription(activity, details.name ?: "", details.description ?: "")
                }
            }

            26 -> {
                val context = c_2 as Context
                b.keepToken(preferences, call, response)
                val link = (response.body() as InvoiceOutput?)?.data
                if (response.isSuccessful && !link.isNullOrEmpty()) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } else {
                    val message = (response.body() as InvoiceOutput?)?.message
                        ?: context.resources.getString(R.string.please_try_again_later)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            10, 12, 13, 20, 21 -> {
                val screen = screen
                if (screen !is Fragment || screen.isAdded) b.showInCart(holder, false)
            }

            25 -> {
                val activity = c_2 as BookingDetailsActivity
                CheckoutActivity.showCustomToast(
                    Toast(activity), activity.resources.getString(R.string.please_try_again_later), activity
                )
            }

            26 -> {
                val context = c_2 as Context
                Toast.makeText(context, R.string.please_try_again_later, Toast.LENGTH_SHORT).show()
            }

            else -> t.printStackTrace()
        }
    }

    companion object {
        /** Read by the prefetch service before it builds a new record; nothing is kept here. */
        @JvmField val e_2: Any? = null

        @JvmStatic
        fun o(inflater: LayoutInflater): d {
            val root = inflater.inflate(R.layout.activity_dortarix_checkout, null, false)
            @Suppress("UNCHECKED_CAST")
            fun <T : View> find(id: Int): T = com.bumptech.glide.b.h(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return d(root as RelativeLayout, find(R.id.back_button), find(R.id.idPBLoading))
        }
    }
}

/*
 * Binds booked items into item_cart_product rows on the booking details screen, including a
 * buy-one-get-one free-product block. onCreateViewHolder wraps the inflated binding in a
 * CartProductViewHolder, and onBindViewHolder reaches the activity through that holder's owner.
 * The name and amount are cleared before they are filled. The title, free-product layout and share
 * button are set visible or gone on every path, because recycled holders keep the state of earlier
 * rows. Clicks go to BogoItemClickListener with action 0 on viewTestsList and 1 on shareCode, and
 * to ClickHandler with action 21 on copyClipboard.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.databinding.TestDetailBindingBase
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

/**
 * Each element of items is cast to ItemsBooked during binding, so any other element type throws
 * ClassCastException.
 */
class ItemsBookedAdapter(
    private val activity: BookingDetailsActivity,
    private val context: Context,
    private val items: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is reassigned from the context on every bind.
     */
    lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding comes from c.e with the item_cart_product layout, and the cast fails if c.e
        // returns a different binding type.
        val binding = ch.qos.logback.core.subst.c.e(
            parent,
            "parent",
            R.layout.item_cart_product,
            parent,
            "inflate(...)"
        ) as TestDetailBindingBase
        return CartProductViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = (holder as CartProductViewHolder)
        val ctx = context
        appPreferences = AppPreferences(ctx)
        val items = items[position] as ItemsBooked
        val owner = h.owner
        val b = h.binding
        // Only the type "package" gets the package title and a visible tests-list link. A null or
        // empty type, or any other type, gets the single-test title and hides the link. Whether
        // titleLayout is visible at all is decided later, in the BOGO block.
        if (items.type != null && items.type != "") {
            if (items.type == "package") {
                b.titleLayout.text = "Free package for you"
                b.viewTestsList.visibility = View.VISIBLE
            } else {
                b.titleLayout.text = "Free test for you"
                b.viewTestsList.visibility = View.GONE
            }
        } else {
            b.titleLayout.text = "Free test for you"
            b.viewTestsList.visibility = View.GONE
        }
        val viewTestsList = b.viewTestsList
        val copyClipboard = b.copyClipboard
        val freeProductsCode = b.freeProductsCode
        val freeProducts = b.freeProducts
        val freeProductsLayout = b.freeProductsLayout
        val titleLayout = b.titleLayout
        val shareCode = b.shareCode
        val act = owner.activity
        // The listener is attached even when viewTestsList is hidden.
        viewTestsList.setOnClickListener(BogoItemClickListener(items, owner, act, 0))
        b.name.text = ""
        if (items.name != null && items.name != "") {
            val name = b.name
            var x = items.name.toString()
            // Only the first character is titlecased, using the default locale. For example,
            // "blood test" becomes "Blood test", while a name starting with a capital or a digit
            // is unchanged.
            if (x.isNotEmpty()) {
                x =
                    x.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            }
            name.text = x
        }
        b.amount.text = ""
        // A null or zero price leaves the amount blank, and 499 is shown as "₹ 499".
        if (items.price != null) {
            if (items.price != 0) {
                val amount = b.amount
                val priceText = "\u20B9 " + items.price.toString()
                amount.text = priceText
            }
        }
        b.line.visibility = View.VISIBLE
        // the free-product block is shown only for BOGO items that carry a named free product
        if (items.is_bogo != null && items.is_bogo != "") {
            // is_bogo must be exactly the string "1". Each of the four failing checks hides the
            // title, the free-product layout and the share button in the same way.
            if (items.is_bogo == "1") {
                if (items.bogo_details != null) {
                    if (items.bogo_details!!.name != null && items.bogo_details!!.name != "") {
                        titleLayout.visibility = View.VISIBLE
                        freeProductsLayout.visibility = View.VISIBLE
                        // The share button is shown only when the free product has a non-empty
                        // code.
                        if (items.bogo_details!!.code != null && items.bogo_details!!.code != "") {
                            shareCode.visibility = View.VISIBLE
                        } else {
                            shareCode.visibility = View.GONE
                        }
                        freeProducts.visibility = View.VISIBLE
                        freeProductsCode.visibility = View.VISIBLE
                        copyClipboard.visibility = View.VISIBLE
                        freeProducts.text = items.bogo_details!!.name.toString()
                        val code = "Code : ${items.bogo_details!!.code}"
                        freeProductsCode.text = code
                        // ClickHandler receives the context, the item, the activity and action 21.
                        copyClipboard.setOnClickListener(
                            ClickHandler(
                                ctx,
                                items,
                                act,
                                21
                            )
                        )
                        shareCode.setOnClickListener(
                            BogoItemClickListener(
                                items,
                                owner,
                                act,
                                1
                            )
                        )
                    } else {
                        titleLayout.visibility = View.GONE
                        freeProductsLayout.visibility = View.GONE
                        shareCode.visibility = View.GONE
                    }
                } else {
                    titleLayout.visibility = View.GONE
                    freeProductsLayout.visibility = View.GONE
                    shareCode.visibility = View.GONE
                }
            } else {
                titleLayout.visibility = View.GONE
                freeProductsLayout.visibility = View.GONE
                shareCode.visibility = View.GONE
            }
        } else {
            titleLayout.visibility = View.GONE
            freeProductsLayout.visibility = View.GONE
            shareCode.visibility = View.GONE
        }

        // remove and demoPrice come from the shared cart layout and are hidden on every bind in
        // this list.
        b.remove.visibility = View.GONE
        b.demoPrice.visibility = View.GONE
    }
}

/*
 * Shows the same ItemsBooked list in read-only form, filling in only each row's name and price on
 * the item_cart_product layout. The binding is attached to the OrderDetailsViewHolder after it is
 * constructed, and onBindViewHolder reads it back from the holder. On every bind the tests link,
 * title, free-product layout, share button, divider, remove button and demo price are all hidden,
 * and no click listeners are set.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.TestDetailBindingBase
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

class ItemsBookedSummaryAdapter(
    private val context: Context,
    private val items: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var appPreferences: AppPreferences
    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(
            parent,
            "parent",
            R.layout.item_cart_product,
            parent,
            "inflate(...)"
        ) as TestDetailBindingBase
        // The binding is set right after construction, before the holder is returned, so h.binding
        // is available when the holder is bound.
        return OrderDetailsViewHolder(binding.root).also { it.binding = binding }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = (holder as OrderDetailsViewHolder)
        appPreferences = AppPreferences(context)
        // A list element that is not an ItemsBooked throws ClassCastException here.
        val items = items[position] as ItemsBooked
        val b: TestDetailBindingBase = h.binding
        b.titleLayout.text = "Free test for you"
        b.viewTestsList.visibility = View.GONE
        b.name.text = ""
        if (items.name != null && items.name != "") {
            val name = b.name
            var x = items.name.toString()
            // The first character is titlecased in the default locale, so "urine test" becomes
            // "Urine test".
            if (x.isNotEmpty()) {
                x =
                    x.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            }
            name.text = x
        }
        b.amount.text = ""
        // A null or zero price leaves the amount text empty.
        if (items.price != null) {
            if (items.price != 0) {
                val amount = b.amount
                val priceText = "\u20B9 " + items.price.toString()
                amount.text = priceText
            }
        }
        b.titleLayout.visibility = View.GONE
        b.freeProductsLayout.visibility = View.GONE
        b.shareCode.visibility = View.GONE
        b.line.visibility = View.GONE
        b.remove.visibility = View.GONE
        b.demoPrice.visibility = View.GONE
    }
}

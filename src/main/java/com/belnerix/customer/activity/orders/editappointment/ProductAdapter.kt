/*
 * Draws the booked tests and packages of an appointment being edited, one cart row per ItemsBooked
 * in type. Each bind resets the texts and the strike-through flag before filling them, so a
 * recycled row never keeps the previous item's values. The row shows the name, the offer price, a
 * struck-through MRP and, for a buy-one-get-one item, the free product's name; its remove button
 * hands the item to ActionClickListener with code 10 and the screen's details.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.databinding.TestDetailBindingBase
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked
import com.belnerix.customer.service.AppPreferences

import java.util.ArrayList
import java.util.Locale

class ProductAdapter(
        val details: EditAppointmentDetails,
        val cont: Context,
        val type: ArrayList<ItemsBooked>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return type.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as ProductViewHolder
        val appPreferences = AppPreferences(cont)
        val binding = view.itemCartProductBinding
        val product = type[position] as ItemsBooked

        with(binding) {

            // Only type "package" shows viewTestsList and the package title; null, empty or any
            // other type uses the test title.
            if (product.type != null && product.type != "") {

                // Only the label text is chosen here; titleLayout itself stays visible only when
                // the free-product block below shows, so the label never appears without a free
                // product.
                if (product.type == "package") {
                    titleLayout.setText("Free package for you")
                    viewTestsList.visibility = View.VISIBLE
                } else {
                    titleLayout.setText("Free test for you")
                    viewTestsList.visibility = View.GONE
                }
            } else {
                titleLayout.setText("Free test for you")
                viewTestsList.visibility = View.GONE
            }

            name.text = ""
            if (product.name != null) {
                if (product.name != "") {
                    // The first letter is upper-cased with the device locale, so "lipid profile"
                    // becomes "Lipid profile".
                    name.text = product.name!!.capitalize(Locale.getDefault())
                }
            }
            // A null or zero price leaves amount empty; mrp and an empty name behave the same
            // way.
            amount.text = ""
            demoPrice.text = ""
            // Clears only the strike-through bit and keeps every other paint flag, so a row last
            // used for a struck MRP loses the line before the check below.
            demoPrice.paintFlags = demoPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            // For example, price 399 and mrp 499 give "₹ 399" and a struck "₹ 499"; mrp 0 leaves
            // demoPrice empty and unstruck.
            if (product.price != null && product.price != 0) {
                amount.text = "₹ " + product.price.toString()
            }
            if (product.mrp != null && product.mrp != 0) {
                demoPrice.text = "₹ " + product.mrp.toString()
                // Strike-through is added to the existing paint flags.
                demoPrice.paintFlags = demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // The free-product block shows only when is_bogo is exactly "1" and bogo_details has a
            // non-empty product_name; every other path hides titleLayout, freeProductsLayout and
            // shareCode.
            if (product.is_bogo != null && product.is_bogo != "") {
                if (product.is_bogo == "1") {
                    if (product.bogo_details != null) {
                        if (product.bogo_details!!.product_name != null &&
                                product.bogo_details!!.product_name != ""
                        ) {
                            titleLayout.visibility = View.VISIBLE
                            freeProductsLayout.visibility = View.VISIBLE
                            shareCode.visibility = View.GONE
                            freeProducts.visibility = View.VISIBLE
                            freeProductsCode.visibility = View.GONE
                            copyClipboard.visibility = View.GONE
                           // Only the free product's name is shown; the code and copy views stay
                           // hidden on this screen.
                           freeProducts.text = product.bogo_details!!.product_name.toString().capitalize()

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

            // Set on every bind so a recycled row's button refers to the item now at this
            // position; view.adapter.details is this adapter's details.
            this.remove.setOnClickListener(ActionClickListener(10, view.adapter.details, product))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated result is cast to TestDetailBindingBase; any other type would throw
        // ClassCastException here.
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_cart_product, parent, "inflate(...)") as TestDetailBindingBase
        return ProductViewHolder(this, binding)
    }
}

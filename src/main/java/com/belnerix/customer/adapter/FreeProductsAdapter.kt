/*
 * Binds BOGOProductDetails entries into item_free_products rows. Each product name is passed to a
 * helper together with binding.price. The demo price goes to a helper with a ₹ prefix and
 * demoPrice, which then gets a strike-through. Each row's container gets a click listener built
 * from the holder's adapter. onCreateViewHolder passes this adapter into every
 * FreeProductViewHolder so that listener can reach it.
 */
package com.belnerix.customer.adapter

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.ServiceItemBaseBinding
import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.belnerix.customer.service.AppPreferences

class FreeProductsAdapter(@JvmField val context: Context, @JvmField val dataList: ArrayList<BOGOProductDetails>, dialog: Dialog?) : RecyclerView.Adapter<FreeProductViewHolder>() {
    @JvmField
    val dialog: Dialog? = dialog

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: FreeProductViewHolder, position: Int) {
        AppPreferences(this.context)
        val bogoProductDetails: BOGOProductDetails = dataList.get(position)
        val binding = holder.binding
        // The name and the demo price are written only when they are non-null and non-empty.
        // Nothing clears them otherwise.
        if (bogoProductDetails.product_name != null && bogoProductDetails.product_name != "") {
            ch.qos.logback.core.subst.c.n("getDefault(...)", bogoProductDetails.product_name.toString(), binding.price)
        }
        if (bogoProductDetails.demo_product_price != null && bogoProductDetails.demo_product_price != "") {
            // The strike-through bit is combined with OR, so the view's other paint flags stay as
            // they were.
            ch.qos.logback.core.subst.c.u("₹ ", bogoProductDetails.demo_product_price, binding.demoPrice)
            // strike-through the demo price
            binding.demoPrice.paintFlags = binding.demoPrice.paintFlags or 16
        }
        binding.container.setOnClickListener(androidx.media3.ui.g(holder.adapter, 23))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeProductViewHolder {
        val inflate = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_free_products, parent, "inflate(...)") as ServiceItemBaseBinding
        // Passing this adapter gives each holder's click listener access to it.
        return FreeProductViewHolder(this, inflate)
    }
}

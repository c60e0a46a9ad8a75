/*
 * Shows search suggestions as tappable text rows. Each tap passes the row's item and the search
 * activity to SearchSuggestionClickListener. Items are held as Any and cast to PaymentMethod on
 * bind, and each row displays the item's search text.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.databinding.ListItemBindingBase
import com.belnerix.customer.model.payment.PaymentMethod
import com.belnerix.customer.service.AppPreferences

import ch.qos.logback.core.subst.c

class SearchFilterAdapter(
    activity: SearchScreenActivity,
    context: Context,
    items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var appPreferences: AppPreferences

    val activity: SearchScreenActivity

    val context: Context
    val items: ArrayList<Any>


    init {
        this.activity = activity
        this.context = context
        this.items = items
    }


    override fun getItemCount(): Int {
        return this.items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterItemViewHolder2
        // A new AppPreferences is created for this field on every bind.
        appPreferences = AppPreferences(context)
        // Every item must be a PaymentMethod with a non-null search value, or the cast or the !!
        // throws.
        val item = this.items[position] as PaymentMethod
        val binding = viewHolder.binding
        val searchText: TextView = binding.label
        // capitalize upper-cases only the first character, so "blood test" shows as "Blood test".
        searchText.text = item.search!!.capitalize()
        val itemLayout: View = binding.container
        // viewHolder.adapter is this adapter, so the listener receives the activity passed to this
        // adapter's constructor.
        itemLayout.setOnClickListener(SearchSuggestionClickListener(viewHolder.adapter.activity, item))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = c.e(
            parent,
            "parent",
            R.layout.item_filter_list,
            parent,
            "inflate(...)"
        ) as ListItemBindingBase
        // The holder keeps this adapter so that bind code can reach the activity through it.
        return FilterItemViewHolder2(this, binding)
    }
}

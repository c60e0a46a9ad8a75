/*
 * Shows a list of PaymentMethod entries as tappable search suggestion rows. onCreateViewHolder
 * inflates item_filter through data binding and passes the binding, together with this adapter, to
 * FilterItemViewHolder. onBindViewHolder writes each entry's search text into its row and attaches
 * a SearchSuggestionClickListener, which reaches the activity through the holder's adapter
 * reference.
 */
package com.belnerix.customer.activity.home.subScreen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.HeaderBindingBase
import com.belnerix.customer.model.payment.PaymentMethod
import java.util.Locale

class FilterAdapter : RecyclerView.Adapter<FilterItemViewHolder>{
    private val activity : SearchScreenActivity
    private val items : ArrayList<PaymentMethod>

    constructor(activity : SearchScreenActivity, cont: Context, items: ArrayList<PaymentMethod>){
        this.activity = activity
        this.items = items
    }

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        val data : PaymentMethod = items.get(position)
        // Only the first character is upper-cased for the default locale, so "blood sugar" is
        // shown as "Blood sugar". A null or empty search leaves the title unchanged.
        if(data.search != null && data.search!="") holder.titleView.text = data.search!!.capitalize(Locale.getDefault())
        // Putting the method argument first selects mode 0 of SearchSuggestionClickListener: a tap
        // runs the search and hides the package list.
        holder.backgroundLayout.setOnClickListener(SearchSuggestionClickListener(data,holder.adapter.activity))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterItemViewHolder {
        val inflate = DataBindingUtil.inflate<HeaderBindingBase>(
            LayoutInflater.from(
                parent.context),  R.layout.item_filter,null, false)
        return FilterItemViewHolder(this,inflate!!)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

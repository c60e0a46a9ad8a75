/*
 * Holds one item_filter row: its title and background views, plus the adapter that created it, so
 * the bind step can reach the search activity through holder.adapter.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.HeaderBindingBase
import com.google.android.material.textview.MaterialTextView

class FilterItemViewHolder : RecyclerView.ViewHolder{
    val titleView : MaterialTextView
    val backgroundLayout : LinearLayoutCompat
    val adapter: FilterAdapter

    constructor(adapter: FilterAdapter, itemView : HeaderBindingBase) : super(itemView.root){
        this.adapter = adapter
        this.titleView = itemView.title
        this.backgroundLayout = itemView.bgLayout
    }
}

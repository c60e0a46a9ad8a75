/*
 * Pairs a test-list item's TestListItemBindingBase with its PackageTestAdapter, exposing the
 * binding's root view as the RecyclerView item.
 */
package com.belnerix.customer.fragment.packageTest

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.TestListItemBindingBase

class PackageTestViewHolder(val adapter: PackageTestAdapter?, itemPackageTestListBinding: TestListItemBindingBase) : RecyclerView.ViewHolder(
    itemPackageTestListBinding.root){

    val binding: TestListItemBindingBase = itemPackageTestListBinding
}

/*
 * Holds a package row's binding and its adapter, through which bind code reaches the activity's
 * selectedPosition.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.TestListItemBindingBase

class PackageTestViewHolder2(val parent: PackageTestAdapter2, val itemPackageTestListBinding: TestListItemBindingBase) : RecyclerView.ViewHolder(itemPackageTestListBinding.root) {
}

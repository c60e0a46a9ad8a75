/*
 * Keeps one package row's binding, whose root is the item view, and the PackageDetailsAdapter that
 * created it.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceCompactBaseBinding

class PackageViewHolder(
    val adapter: PackageDetailsAdapter,
    itemHomePackageBinding: ServiceCompactBaseBinding
) : RecyclerView.ViewHolder(itemHomePackageBinding.root) {

    val binding = itemHomePackageBinding

}

/*
 * Holds one lab test row's view binding together with its adapter, which bind code and listeners
 * reach through parent.
 */
package com.belnerix.customer.activity.home.listScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceItemBaseBinding2

class LabTestViewHolder2(val parent: LabTestAdapter4, val itemRevelantLabTestBinding: ServiceItemBaseBinding2) : RecyclerView.ViewHolder(itemRevelantLabTestBinding.root) {
    /**
     * Same object as itemRevelantLabTestBinding, exposed as a plain Java field.
     */
    @JvmField
    val binding: ServiceItemBaseBinding2 = itemRevelantLabTestBinding

}

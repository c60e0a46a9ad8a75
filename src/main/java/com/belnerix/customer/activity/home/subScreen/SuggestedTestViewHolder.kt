/*
 * Holds one suggested-test card's binding together with the adapter that created it, so a bind can
 * reach that adapter's activity.
 */
package com.belnerix.customer.activity.home.subScreen

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ServiceCardBase

class SuggestedTestViewHolder internal constructor(
    internal val adapter: SuggestedTestAdapter,
    itemSuggestedTestBinding: ServiceCardBase,
) : RecyclerView.ViewHolder(itemSuggestedTestBinding.root) {
    /**
     * This is the same binding whose root was passed to the superclass.
     */
    internal val binding: ServiceCardBase = itemSuggestedTestBinding
}

/*
 * Holds one image card's binding and a reference to the PrescriptionThumbAdapter that created it,
 * for use when binding.
 */
package com.belnerix.customer.activity.prescription

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.ImageCardBindingBase

class UploadPhotoViewHolder(val adapter: PrescriptionThumbAdapter, itemBinding: ImageCardBindingBase) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding: ImageCardBindingBase = itemBinding
}

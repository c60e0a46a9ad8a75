/*
 * Holds one file row's binding and its UploadFilesAdapter, from which bind reads the activity and
 * uris.
 */
package com.belnerix.customer.activity.prescription

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.FileItemBindingBase

class UploadFilesViewHolder(val adapter: UploadFilesAdapter, itemBinding: FileItemBindingBase) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding: FileItemBindingBase = itemBinding
}

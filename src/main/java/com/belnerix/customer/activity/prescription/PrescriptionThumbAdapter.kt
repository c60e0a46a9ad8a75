package com.belnerix.customer.activity.prescription

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.location.SelectionClickListener
import com.belnerix.customer.databinding.ImageCardBindingBase

/**
 * Thumbnails of the images chosen for upload. Each entry of uris must be a Uri; the close mark
 * removes the image from the list through SelectionClickListener.
 */
class PrescriptionThumbAdapter(val activity: UploadPrescriptionActivity, val uris: ArrayList<Any>) :
    RecyclerView.Adapter<UploadPhotoViewHolder>() {

    override fun getItemCount(): Int = uris.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadPhotoViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_upload_image, parent, "inflate(...)") as ImageCardBindingBase
        return UploadPhotoViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: UploadPhotoViewHolder, position: Int) {
        holder.binding.imageView.setImageURI(uris[position] as Uri)
        holder.binding.close.setOnClickListener(SelectionClickListener(null, this, position, activity, 2))
    }
}

/*
 * Shows prescription files as image tiles. http(s) URLs ending in jpg, png or jpeg load through
 * Glide, other http(s) URLs get the upload_pdf icon, and empty or non-URL values get the loading
 * placeholder. Both the list and each element are unwrapped with !!, so neither may be null.
 */
package com.belnerix.customer.adapter.homescreen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.model.prescription.FileString
import com.bumptech.glide.Glide

class FileBannerAdapter (
    val context: Context,
    val files: List<FileString>?
) : RecyclerView.Adapter<ImageViewHolder2>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prescription_files, parent, false)
        return ImageViewHolder2(view).apply {
            image = view.findViewById(R.id.imageView)
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder2, position: Int) {
        val file = files!![position]!!
        // Clearing the earlier Glide request on this recycled view stops a slow load for a
        // previous position from landing on top of the placeholder or icon set below.
        Glide.with(context).clear(holder.image)
        if (file.file != null && file.file != "") {
            if (!file.file!!.startsWith("https://") && !file.file!!.startsWith("http://")) {
                holder.image.setImageResource(R.drawable.banner_loading)
            } else {
                // This is a case-sensitive suffix test on the whole URL. "a.JPG", "a.png?x=1" and
                // "b.webp" all fall to the document icon.
                if (file.file!!.endsWith("jpg") || file.file!!.endsWith("png") || file.file!!.endsWith("jpeg")) {
                    try {
                        Glide
                            .with(context)
                            .load(file.file)
                            .centerCrop()
                            .into(holder.image)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // anything that is not a picture is shown as a document
                    holder.image.setImageResource(R.drawable.upload_pdf)
                }
            }
        } else {
            holder.image.setImageResource(R.drawable.banner_loading)
        }

        holder.image.setOnClickListener {
        }
    }

    override fun getItemCount(): Int {
        return files!!.size
    }
}

/*
 * Binds a nullable list of related blog entries into cards that each show a title and an image.
 * RecyclerView first calls onCreateViewHolder, which inflates item_service_blog and keeps its
 * title, card and image views on a CardViewHolder. It then calls onBindViewHolder for a position,
 * which fills those views and attaches a click listener built from the position and this adapter.
 */
package com.belnerix.customer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.model.testpackage.RelatedBlogsDetails
import com.belnerix.customer.service.AppPreferences
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import java.util.Locale

class BlogsAdapter(@JvmField val activity: AppCompatActivity, @JvmField val blogList: List<RelatedBlogsDetails>?) : RecyclerView.Adapter<CardViewHolder>() {

    override fun getItemCount(): Int {
        // blogList must be non-null once this adapter is attached, or this throws. An empty list
        // shows no rows.
        return blogList!!.size
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        AppPreferences(activity)
        val blogs = blogList!!
        // The title and the image are each set only when they are non-null and non-empty, and
        // otherwise the title is cleared and the image reset to the layout's icon.
        if (blogs.get(position).title != null && blogs.get(position).title.toString() != "") {
            // capitalize the first letter of the title
            val title = blogs.get(position).title.toString().replaceFirstChar {
                // Only the first character changes, using the default locale. For example, "skin
                // care" becomes "Skin care", while a title that starts with a capital or a digit
                // stays unchanged.
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            holder.title.text = title
        } else {
            // Clearing is needed because holders are recycled, so a reused card would otherwise
            // keep the title of the blog it showed before.
            holder.title.text = ""
        }
        if (blogs.get(position).image != null && blogs.get(position).image.toString() != "") {
            Glide.with(activity).load(blogs.get(position).image.toString()).into(holder.image)
        } else {
            // Cancelling any pending Glide request for this recycled view comes first, so a late
            // load from an earlier binding cannot replace the fallback icon.
            Glide.with(activity).clear(holder.image)
            holder.image.setImageResource(R.drawable.ic_action)
        }
        // A new listener is made on every bind, so it carries the position this holder was bound
        // to most recently.
        holder.card.setOnClickListener(androidx.media3.ui.l(position, 3, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.item_service_blog, parent, false)
        val cardViewHolder: CardViewHolder = CardViewHolder(inflate)
        cardViewHolder.title = inflate.findViewById<AppCompatTextView>(R.id.serviceName)
        cardViewHolder.card = inflate.findViewById<CardView>(R.id.vendor_rating_lay)
        cardViewHolder.image = inflate.findViewById<RoundedImageView>(R.id.house_icon)
        return cardViewHolder
    }
}

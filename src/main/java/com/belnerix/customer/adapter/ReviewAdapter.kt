/*
 * Renders service reviews, one row each, with the reviewer name, rating, review text and a divider
 * between rows. onCreateViewHolder looks up the views once and stores them on the LabelViewHolder,
 * so onBindViewHolder only sets text and visibility. Both the count and the bind unwrap reviews
 * with !!, so a null list throws NullPointerException as soon as RecyclerView asks for the size.
 */
package com.belnerix.customer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.model.testpackage.ReviewDetails
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

class ReviewAdapter(
    val activity: AppCompatActivity,
    val reviews: List<ReviewDetails>?
) : RecyclerView.Adapter<LabelViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service_review, parent, false)
            return LabelViewHolder(view).apply {
                title = view.findViewById(R.id.name)
                subtitle = view.findViewById(R.id.rating)
                value = view.findViewById(R.id.content)
                divider = view.findViewById(R.id.view_line)
            }
        }

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            AppPreferences(activity)
            val reviews = this.reviews!!

            // The name is written only when it is non-null and non-empty. Otherwise a reused
            // holder keeps the name from its previous binding. The first letter is title-cased in
            // the default locale, so "user" shows as "User".
            if (reviews[position].user_name != null && reviews[position].user_name.toString() != "") {
                holder.title.text = reviews[position].user_name.toString().replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            // Line breaks are removed before the first letter is capitalised, so "good\nservice"
            // shows as "goodservice". A null or empty review hides the view instead of leaving it
            // blank.
            if (reviews[position].review != null && reviews[position].review.toString() != "") {
                holder.value.visibility = View.VISIBLE
                holder.value.text = reviews[position].review.toString().replace("\n", "").replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            } else {
                holder.value.visibility = View.GONE
            }
            // As with the name, the rating is set only when it is present. A row without one keeps
            // whatever rating text its holder last had.
            if (reviews[position].rating != null && reviews[position].rating.toString() != "") {
                holder.subtitle.text = reviews[position].rating.toString()
            }

            // Only the last row hides its divider. Every other row sets it visible explicitly,
            // because a recycled holder may last have been bound at the last position.
            if (position == reviews.size - 1) {
                holder.divider.visibility = View.GONE
            } else {
                holder.divider.visibility = View.VISIBLE
            }
        }

        override fun getItemCount(): Int {
            return reviews!!.size
        }
}

/*
 * Shows a list of user rating records as RecyclerView rows, one row per element of mData.
 * onCreateViewHolder obtains a RatingCardBindingBase for R.layout.item_user_rating_history and
 * stores it on a ProfileViewHolder. onBindViewHolder then writes the record's date, executive
 * name, star rating and review into that binding's views.
 */
package com.belnerix.customer.activity.user.profile

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.databinding.RatingCardBindingBase
import com.belnerix.customer.model.userratinghistory.UserRatingDetails
import com.belnerix.customer.service.AppPreferences

/**
 * mData is read by position on every bind, and getItemCount returns its current size, so rows
 * always follow the list as it is at bind time.
 */
class UserRatingAdapter(val cont: Context, val mData: ArrayList<UserRatingDetails>) : RecyclerView.Adapter<ProfileViewHolder>() {
    val activityName = "activeOrders"
    override fun getItemCount(): Int =  mData.size
    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        AppPreferences(cont)
        var item = mData.get(position)
        val binding = holder.binding
        // Null or empty strings are shown as empty, so no text from a previous row stays in the view.
        if (item.date != null && item.date != ""){
            c.n("getDefault(...)", item.date.toString(), binding.subtitle)
        } else {
            c.n("getDefault(...)", "", binding.subtitle)
        }
        if (item.executive_name != null && item.executive_name != ""){
            c.n("getDefault(...)", item.executive_name.toString(), binding.title)
        } else {
            c.n("getDefault(...)", "", binding.title)
        }
        // A null user_rating sets the bar to zero stars so a recycled row never keeps the previous
        // record's stars; a value of 4 becomes 4.0f.
        if (item.user_rating != null){
            binding.ratingBar.setRating(item.user_rating!!.toFloat())
        } else {
            binding.ratingBar.setRating(0f)
        }
        if (item.user_review != null && item.user_review != ""){
            c.n("getDefault(...)", item.user_review.toString(), binding.rateCount)
        } else {
            c.n("getDefault(...)", "", binding.rateCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        // The result is cast to RatingCardBindingBase, so any other binding type would throw
        // ClassCastException here.
        val binding = c.e(parent, "parent", R.layout.item_user_rating_history, parent, "inflate(...)") as RatingCardBindingBase
        val holder = ProfileViewHolder(binding.root)
        // onBindViewHolder reads holder.binding, so it must be assigned before the holder is
        // returned.
        holder.binding = binding
        return holder    }

}

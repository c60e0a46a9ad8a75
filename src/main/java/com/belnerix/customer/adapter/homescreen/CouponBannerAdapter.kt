/*
 * Shows each coupon's image in a RecyclerView row. Glide loads http and https URLs, and any other
 * value, or a missing one, shows the banner_loading drawable. coupons is unwrapped with !! in both
 * the count and the bind, so it must not be null.
 */
package com.belnerix.customer.adapter.homescreen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.model.coupon.CouponCode
import com.belnerix.customer.service.AppPreferences
import com.bumptech.glide.Glide

class CouponBannerAdapter (
    val context: Context,
    val coupons: ArrayList<*>?
) : RecyclerView.Adapter<GifViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_banner_home, parent, false)
        return GifViewHolder(view).apply {
            gifImage = view.findViewById(R.id.imageView)
        }
    }

    override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
        AppPreferences(context)
        val coupon = coupons!![position] as CouponCode
        if (coupon.image != null && coupon.image != "") {
            if (!coupon.image!!.startsWith("https://") && !coupon.image!!.startsWith("http://")) {
                holder.gifImage.setImageResource(R.drawable.banner_loading)
            } else {
                // The catch covers only exceptions thrown while the request is being built, such
                // as Glide.with on a destroyed activity. Download failures are handled inside
                // Glide and never reach it.
                try {
                    Glide.with(context)
                        .load(coupon.image)
                        .dontAnimate()
                        .centerCrop()
                        .into(holder.gifImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            holder.gifImage.setImageResource(R.drawable.banner_loading)
        }
        holder.gifImage.setOnClickListener {
        }
    }

    override fun getItemCount(): Int {
        return coupons!!.size
    }
}

/*
 * Shows banner images in a RecyclerView, one row per entry in banners. onCreateViewHolder inflates
 * item_top_banner_home and stores the row's imageView in a GifBannerViewHolder. onBindViewHolder
 * then reads the banner at that position. It loads the image URL with Glide, or falls back to the
 * banner_loading drawable. A companion helper puts a message into the custom_toast layout and
 * places the toast near the bottom of the screen.
 */
package com.belnerix.customer.adapter.homescreen

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.service.AppPreferences

class BannerAdapter(
    val context: Context,
    val banners: List<BannerList?>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A new AppPreferences is assigned on every bind, so reading this before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences
    /**
     * The banners list must not be null; a null list throws from the !! here and in
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = banners!!.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast holds because onCreateViewHolder only ever returns a GifBannerViewHolder.
        val gifHolder = holder as GifBannerViewHolder
        appPreferences = AppPreferences(context)
        if (banners!![position]!!.image != null) {
            if (banners[position]!!.image != "") {
                if (banners[position]!!.image!!.startsWith("https://")
                    || banners[position]!!.image!!.startsWith("http://")
                ) {
                    // The catch only covers exceptions thrown while the Glide request is built;
                    // the load itself runs later and its failures are not seen here.
                    try {
                        (com.bumptech.glide.Glide.with(
                            context
                        ).load(
                            banners[position]!!.image
                        ).dontAnimate().centerCrop())
                            .into(
                                gifHolder.gifImage
                            )
                    } catch (e:Exception){
                        e.printStackTrace()
                    }

                } else {

                    // The fallback image has to be set every time, because a recycled holder would
                    // otherwise keep the picture of the banner it showed before.
                    holder.gifImage!!.setImageResource(
                        R.drawable.banner_loading
                    )
                }
            } else {
                holder.gifImage!!.setImageResource(
                    R.drawable.banner_loading
                )
            }
        } else {
            holder.gifImage!!.setImageResource(
                R.drawable.banner_loading
            )
        }


        holder.gifImage!!.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_top_banner_home,
                parent,
                false
            )
        val holder = GifBannerViewHolder(
            v!!
        )
        // gifImage is filled after construction, so onBindViewHolder relies on it with !!.
        holder.gifImage =
            v.findViewById(R.id.imageView)
        return holder
    }

    companion object {


        fun showCustomToast(
            toast: Toast,
            message: String,
            activity: Activity
        ) {
            val inflater: LayoutInflater =
                activity.layoutInflater
            val layout: View =
                inflater.inflate(
                    R.layout.custom_toast,
                    activity.findViewById<ViewGroup>(
                        R.id.custom_toast_layout_id
                    )
                )
            val text: AppCompatTextView =
                layout.findViewById(R.id.text)
            text.text = message


            // Gravity BOTTOM with a y offset of 250 lifts the toast 250 pixels above the bottom
            // edge.
            toast.setGravity(
                Gravity.BOTTOM,
                0,
                250
            )
            c.i(
                toast, Toast.LENGTH_SHORT, layout
            )
        }
    }
}

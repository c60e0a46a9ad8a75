/*
 * Binds testimonial rows, each holding a YouTube player view, to banners whose link fields hold
 * video URLs. onCreateViewHolder inflates item_testimonial_video and stores the player in a
 * VideoViewHolder. On each bind the player joins the host screen's lifecycle, and any
 * LoopingVideoListener left from an earlier bind is removed. For https links a new listener is
 * then attached, which loads the video muted and looping once the player is ready. Null, empty or
 * non-https links hide the player.
 */
package com.belnerix.customer.adapter.homescreen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.service.AppPreferences

class VideoTestimonialAdapter(
    val context: Context,
    val banners: List<BannerList?>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = banners!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoHolder = holder as VideoViewHolder

        AppPreferences(context)
        // The context must be a HomeMainScreen, or this cast throws ClassCastException. Adding the
        // same player again on a rebind is ignored by the lifecycle registry.
        val ctx = (context as HomeMainScreen)
        ctx.lifecycle.addObserver(
            videoHolder.player!!
        )

        // The active listener is kept as a tag on the player, so a recycled holder can find and
        // remove the listener from its previous position before adding another.
        val player = videoHolder.player!!
        (player.getTag(R.id.customVideoPlayer) as? LoopingVideoListener)?.let {
            player.removeYouTubePlayerListener(it)
            player.setTag(R.id.customVideoPlayer, null)
        }
        if (banners!![position]!!.link != null) {
            if (banners[position]!!.link != "") {
                if (banners[position]!!.link!!.startsWith("https://")
                ) {
                    // The player is made visible again because a recycled holder may have been
                    // hidden by an earlier bind.
                    player.visibility = View.VISIBLE
                    try {
                        // The listener keeps only the position and reads the link when onReady
                        // fires.
                        val listener = LoopingVideoListener(
                            this,
                            position
                        )
                        player.addYouTubePlayerListener(
                            listener
                        )
                        player.setTag(R.id.customVideoPlayer, listener)
                    } catch (e: Exception) {
                        e.message!!
                        e.printStackTrace()
                    }


                } else {
                    player.visibility = View.GONE
                }
            } else {
                player.visibility = View.GONE
            }
        } else {
            player.visibility = View.GONE
        }

        player.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_testimonial_video,
                parent,
                false
            )
        val holder = VideoViewHolder(
            v!!
        )
        holder.player = v.findViewById(
            R.id.customVideoPlayer
        )
        return holder
    }
}

package com.belnerix.customer.adapter.homescreen

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class LoopingVideoListener(
    val adapter: VideoTestimonialAdapter,
    val position: Int
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // The id is whatever follows "watch?v=" in the link; "watch?v=abc" gives "abc". A link
        // without that marker (short or embed form) uses the part after the last slash.
        val link = adapter.banners!![position]!!.link!!
        val videoId = link.substringAfter("watch?v=", link.substringAfterLast("/").substringBefore("?"))
        youTubePlayer.loadVideo(
            videoId,
            0f
        )
        youTubePlayer.mute()
        youTubePlayer.setLoop(true)
    }
}

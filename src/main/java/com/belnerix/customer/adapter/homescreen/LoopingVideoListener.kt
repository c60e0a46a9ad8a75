package com.belnerix.customer.adapter.homescreen

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class LoopingVideoListener(
    val adapter: VideoTestimonialAdapter,
    val position: Int
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // The id is whatever follows "watch?v=" in the link; "watch?v=abc" gives "abc". A link
        // without that marker has no element 1 and throws.
        val videoId = adapter.banners!![position]!!.link!!.split("watch?v=")[1]
        youTubePlayer.loadVideo(
            videoId,
            0f
        )
        youTubePlayer.mute()
        youTubePlayer.setLoop(true)
    }
}

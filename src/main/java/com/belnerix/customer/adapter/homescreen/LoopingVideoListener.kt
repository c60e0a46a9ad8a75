package com.belnerix.customer.adapter.homescreen

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.g

class LoopingVideoListener(
    val adapter: VideoTestimonialAdapter,
    val position: Int
) : AbstractYouTubePlayerListener() {

    override fun c(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.e) {
        // The id is whatever follows "watch?v=" in the link; "watch?v=abc" gives "abc". A link
        // without that marker has no element 1 and throws.
        val videoId = adapter.banners!![position]!!.link!!.split("watch?v=")[1]
        (youTubePlayer as g).b(
            videoId,
            0f
        )
        youTubePlayer.a(
            youTubePlayer.a,
            "mute"
        )
        youTubePlayer.a(
            youTubePlayer.a,
            "setLoop",
            true
        )
    }
}

/*
 * RecyclerView row holder exposing a YouTubePlayerView in a public field; the constructor passes
 * the row view up and leaves the player unset.
 */
package com.belnerix.customer.adapter.homescreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public YouTubePlayerView player;

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}

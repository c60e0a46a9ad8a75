// Stand-in for media3's track-info factory under its minified name (`l`): a(renderer, group, support)
// the infos of a group's tracks.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;

public interface l {
    ImmutableList<?> a(int rendererIndex, TrackGroup group, int[] formatSupport);
}

// Stand-in for media3's track info under its minified name (`f`): one track of a group, with the
// selector's parameters and its format support.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

public class f {
    public final int rendererIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final Object parameters;
    public final int formatSupport;

    public f(int rendererIndex, TrackGroup group, int trackIndex, Object parameters, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
    }
}

// Stand-in for a minified media3 player event holder (`w`): a the player's state, whose i0 is its
// media metadata.
package androidx.media3.exoplayer;

import androidx.media3.common.MediaMetadata;

public class w {
    public final State a = new State();

    public static final class State {
        public MediaMetadata i0 = MediaMetadata.EMPTY;
    }
}

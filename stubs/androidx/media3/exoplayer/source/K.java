// Stand-in for media3's progressive extractor factory under its minified name (`K`): c(playerId).
package androidx.media3.exoplayer.source;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.analytics.PlayerId;

public interface K {
    ProgressiveMediaExtractor c(@Nullable PlayerId playerId);
}

// Stand-in for media3's SEI message consumer under its minified name (`q`): b(timeUs, data).
package androidx.media3.container;

import androidx.annotation.Nullable;
import androidx.media3.common.util.ParsableByteArray;

public interface q {
    void b(long presentationTimeUs, @Nullable ParsableByteArray seiBuffer);
}

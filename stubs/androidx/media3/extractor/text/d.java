// Stand-in for media3's subtitle type under its minified name (`d`, Subtitle): b(time) the next
// event index, f(index) an event time, g(time) the cues at a time, h() the event count.
package androidx.media3.extractor.text;

import androidx.media3.common.text.Cue;

import java.util.List;

public interface d {
    int b(long timeUs);

    long f(int index);

    List<Cue> g(long timeUs);

    int h();
}

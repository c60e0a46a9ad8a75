// Stand-in for media3's default audio sink internals (minified `G`): h0 the skipped silence so far
// in microseconds, r the sink's listener that hears of it.
package androidx.media3.exoplayer.audio;

public class G {
    public long h0;
    public AudioSink.Listener r;
}

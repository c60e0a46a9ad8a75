// Stand-in for media3's video renderer internals (minified `k`): m_2 the buffers held in the codec.
package androidx.media3.exoplayer.video;

public class k {
    public int m_2;
}

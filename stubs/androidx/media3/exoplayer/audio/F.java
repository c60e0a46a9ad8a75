// Stand-in for media3's audio-track stream callback (minified `F`), built for its owner.
package androidx.media3.exoplayer.audio;

public class F {
    public final Object owner;

    public F(Object owner) {
        this.owner = owner;
    }
}

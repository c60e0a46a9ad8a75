// Minified (R8) name of media3's PlaybackParameters, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class F {
    public final PlaybackParameters value;

    public F(PlaybackParameters value) {
        this.value = value;
    }
}

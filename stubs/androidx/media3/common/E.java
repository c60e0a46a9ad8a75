// Minified (R8) name of media3's PlaybackException, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class E {
    public final PlaybackException value;

    public E(PlaybackException value) {
        this.value = value;
    }
}

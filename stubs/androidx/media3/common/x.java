// Minified (R8) name of media3's MediaItem, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class x {
    public final MediaItem value;

    public x(MediaItem value) {
        this.value = value;
    }
}

// Minified (R8) name of media3's MediaMetadata, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class z {
    public final MediaMetadata value;

    public z(MediaMetadata value) {
        this.value = value;
    }
}

// Minified (R8) name of media3's Tracks, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class U {
    public final Tracks value;

    public U(Tracks value) {
        this.value = value;
    }
}

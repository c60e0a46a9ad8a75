// Minified (R8) name of media3's VideoSize, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class Z {
    public final VideoSize value;

    public Z(VideoSize value) {
        this.value = value;
    }
}

// Minified (R8) name of media3's Metadata, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class B {
    public final Metadata value;

    public B(Metadata value) {
        this.value = value;
    }
}

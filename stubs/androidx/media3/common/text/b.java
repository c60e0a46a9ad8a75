// Minified (R8) name of media3's CueGroup, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common.text;

public final class b {
    public final CueGroup value;

    public b(CueGroup value) {
        this.value = value;
    }
}

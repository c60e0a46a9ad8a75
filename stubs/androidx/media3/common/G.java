// Minified (R8) name of media3's DeviceInfo, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class G {
    public final DeviceInfo value;

    public G(DeviceInfo value) {
        this.value = value;
    }
}

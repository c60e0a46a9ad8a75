// Minified (R8) name of media3's Player.PositionInfo, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class J {
    public final Player.PositionInfo value;

    public J(Player.PositionInfo value) {
        this.value = value;
    }
}

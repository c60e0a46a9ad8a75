// Minified (R8) name of media3's Player.Commands, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class H {
    public final Player.Commands value;

    public H(Player.Commands value) {
        this.value = value;
    }
}

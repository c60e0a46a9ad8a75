// Stand-in for media3's text-emphasis span under its minified name (`f`): a mark shape, b mark
// fill, c position; d, e and f their bundle keys.
package androidx.media3.common.text;

public final class f {
    public static final String d = "shape";
    public static final String e = "fill";
    public static final String f = "position";

    public final int a;
    public final int b;
    public final int c;

    public f(int shape, int fill, int position) {
        a = shape;
        b = fill;
        c = position;
    }
}

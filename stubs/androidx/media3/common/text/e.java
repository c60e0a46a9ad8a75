// Stand-in for media3's ruby span under its minified name (`e`): a the ruby text, b its position;
// c and d its bundle keys.
package androidx.media3.common.text;

public final class e {
    public static final String c = "rubyText";
    public static final String d = "position";

    public final String a;
    public final int b;

    public e(String rubyText, int position) {
        a = rubyText;
        b = position;
    }
}

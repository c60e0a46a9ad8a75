// Stand-in for media3's voice span under its minified name (`g`): a the voice's name, b its bundle key.
package androidx.media3.common.text;

public final class g {
    public static final String b = "name";

    public final String a;

    public g(String name) {
        a = name;
    }
}

// Stand-in for core's window insets under their minified name (`F0`), around the served
// WindowInsetsCompat: a the state (B0), d() the top system-window inset.
package androidx.core.view;

public class F0 {
    public final B0 a;

    public F0(WindowInsetsCompat insets) {
        a = new B0(insets);
    }

    public int d() {
        return a.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof F0 && ((F0) other).a.insets.equals(a.insets);
    }

    @Override
    public int hashCode() {
        return a.insets.hashCode();
    }
}

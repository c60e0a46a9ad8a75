// Stand-in for core's window insets under their minified name (`F0`), around the served
// WindowInsetsCompat: a the state (B0); the system-window insets a() bottom, b() left, c() right,
// d() top.
package androidx.core.view;

public class F0 {
    public final B0 a;

    public F0(WindowInsetsCompat insets) {
        a = new B0(insets);
    }

    public int a() {
        return a.insets.getSystemWindowInsetBottom();
    }

    public int b() {
        return a.insets.getSystemWindowInsetLeft();
    }

    public int c() {
        return a.insets.getSystemWindowInsetRight();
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

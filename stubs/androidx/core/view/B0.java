// Stand-in for the state behind core's window insets (minified `B0`): m() whether they are consumed.
package androidx.core.view;

public class B0 {
    public final WindowInsetsCompat insets;

    public B0(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public boolean m() {
        return insets.isConsumed();
    }
}

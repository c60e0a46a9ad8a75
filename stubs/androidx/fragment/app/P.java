// Stand-in for fragment's menu provider under its minified name (`P`; fragment 1.3.6 has none):
// a the fragment manager side, whose s(menu) prepares the fragments' options menu.
package androidx.fragment.app;

import android.view.Menu;

public class P {
    public final Prepare a;

    public P(Prepare a) {
        this.a = a;
    }

    public interface Prepare {
        void s(Menu menu);
    }
}

// Stand-in for appcompat's toolbar action bar internals (`N`): b its window callback.
package androidx.appcompat.app;

import android.view.Window;

public class N {
    public Window.Callback b;

    public N(Window.Callback callback) {
        b = callback;
    }
}

// Stand-in for core's window-insets listener under its minified name (`x`): v(view, insets)
// returns the insets that are left.
package androidx.core.view;

import android.view.View;

public interface x {
    F0 v(View view, F0 insets);
}

// Stand-in for appcompat's menu callback (`l`, MenuBuilder.Callback): e(menu, item) a selected item,
// r(menu) a change of mode.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface l {
    boolean e(MenuBuilder menu, MenuItem item);

    void r(MenuBuilder menu);
}

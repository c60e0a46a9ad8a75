// Stand-in for core's menu host helper (core 1.7 and later; the served core 1.6.0 has none), under
// the minified member names the toolbar code reads: b the menu providers, a(item) asks each in turn.
package androidx.core.view;

import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuHostHelper {
    public final List<Object> b = new ArrayList<>();

    public boolean a(MenuItem item) {
        for (Object provider : b) {
            if (provider instanceof MenuItem.OnMenuItemClickListener
                    && ((MenuItem.OnMenuItemClickListener) provider).onMenuItemClick(item)) {
                return true;
            }
        }
        return false;
    }
}

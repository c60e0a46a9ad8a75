// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the dynamic-UI view inflater, which is
// not rebuilt; a menu click is left unhandled and a refresh stops at once.
package in.dortarix.hypersdk.core;

import android.view.MenuItem;

public class InflateView {
    static void runInflateTask(InflateView view) {
    }

    static boolean onMenuItemSelected(InflateView view, String name, MenuItem item) {
        return false;
    }

    static void onSwipeRefresh(InflateView view, String name) {
    }
}

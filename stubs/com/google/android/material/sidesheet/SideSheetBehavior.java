// Stand-in for Material's SideSheetBehavior (material >= 1.9, whose resources do not link under Debian's
// aapt2 10; the build keeps material 1.4.0). Minified members: h = state, i = drag helper, w = settle to
// a state (here: set it and show or hide the sheet).
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_HIDDEN = 5;

    /** state */
    public int h = STATE_HIDDEN;
    /** drag helper, null while nothing is dragged */
    public androidx.customview.widget.ViewDragHelper i;
    private WeakReference<V> sheet;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        sheet = new WeakReference<>(child);
        child.setVisibility(h == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        return false;
    }

    /** Settles the sheet in state. */
    public void w(int state) {
        h = state;
        V child = sheet == null ? null : sheet.get();
        if (child != null) child.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}

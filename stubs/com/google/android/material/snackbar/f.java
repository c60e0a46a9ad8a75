// Stand-in for Material's transient bottom bar internals (minified `f`): x the main-thread handler
// of all bars; m_2, n, o the bottom, left and right window insets; e() applies them as margins to
// the bar's view; a(event) the bar is hidden.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class f {
    public static final Handler x = new Handler(Looper.getMainLooper());

    public final View view;
    public int m_2;
    public int n;
    public int o;
    public int hiddenEvent = -1;

    public f(View view) {
        this.view = view;
    }

    public void e() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.bottomMargin = m_2;
            margins.leftMargin = n;
            margins.rightMargin = o;
            view.requestLayout();
        }
    }

    public void a(int event) {
        hiddenEvent = event;
    }
}

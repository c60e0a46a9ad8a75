// Minified (R8) name of Material's BaseTransientBottomBar, around the served bar: x is the main-thread
// handler that bars are shown and dismissed on, m_2/n/o the bottom/left/right window insets that e() adds to
// the bar's margins, and a(event) dismisses the bar.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class f {
    public static final Handler x = new Handler(Looper.getMainLooper());

    public int m_2;
    public int n;
    public int o;
    protected final BaseTransientBottomBar<?> bar;

    f(BaseTransientBottomBar<?> bar) {
        this.bar = bar;
    }

    public void e() {
        View view = bar.getView();
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(n, params.topMargin, o, m_2);
            view.requestLayout();
        }
    }

    public void a(int event) {
        bar.dismiss();
    }
}

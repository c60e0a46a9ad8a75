// Minified (R8) name of Material's Snackbar, around the served Snackbar: f(view, text, duration) makes one,
// g(text, listener) sets its action and h() shows it.
package com.google.android.material.snackbar;

import android.view.View;

public class h extends f {
    private h(Snackbar snackbar) {
        super(snackbar);
    }

    public static h f(View view, CharSequence text, int duration) {
        return new h(Snackbar.make(view, text, duration));
    }

    public h g(CharSequence text, View.OnClickListener listener) {
        ((Snackbar) bar).setAction(text, listener);
        return this;
    }

    public void h() {
        bar.show();
    }
}

// Minified (R8) name of Material's Snackbar, around the served Snackbar: f(view, text, duration) makes one,
// g(text, listener) sets its action and h() shows it; a(event), from f, dismisses it.
package com.google.android.material.snackbar;

import android.view.View;

public class h extends f {
    private final Snackbar snackbar;

    private h(Snackbar snackbar) {
        super(snackbar.getView());
        this.snackbar = snackbar;
    }

    public static h f(View view, CharSequence text, int duration) {
        return new h(Snackbar.make(view, text, duration));
    }

    public h g(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public void h() {
        snackbar.show();
    }

    @Override
    public void a(int event) {
        super.a(event);
        snackbar.dismiss();
    }
}

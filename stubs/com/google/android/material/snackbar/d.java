// Minified (R8) name of the callback by which Material's SnackbarManager reaches a bar: a is the bar.
package com.google.android.material.snackbar;

public class d {
    public final f a;

    public d(f bar) {
        a = bar;
    }
}

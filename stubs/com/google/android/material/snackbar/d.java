// Stand-in for Material's snackbar manager callback (minified `d`): a the bar it belongs to, which
// the main-thread messages carry.
package com.google.android.material.snackbar;

public class d {
    public final Object a;

    public d(Object bar) {
        a = bar;
    }
}

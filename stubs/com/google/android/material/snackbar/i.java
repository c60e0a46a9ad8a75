// Minified (R8) name of Material's SnackbarManager record: a refers to the bar's callback, b is the duration
// and c tells whether its timeout is paused.
package com.google.android.material.snackbar;

import java.lang.ref.WeakReference;

public final class i {
    public final WeakReference<d> a;
    public int b;
    public boolean c;

    public i(int duration, d callback) {
        a = new WeakReference<>(callback);
        b = duration;
    }
}

// Stand-in for Material's snackbar record (minified `i`, SnackbarManager.SnackbarRecord): a the
// snackbar's callback, weakly held; b its duration; c whether its timeout is paused.
package com.google.android.material.snackbar;

import java.lang.ref.WeakReference;

public class i {
    public final WeakReference<Object> a;
    public int b;
    public boolean c;

    public i(int duration, Object callback) {
        a = new WeakReference<>(callback);
        b = duration;
    }
}

// Stand-in for Google Analytics' consent status reader under its minified name (`w0`): e(c) the
// status stored as c, or UNINITIALIZED.
package com.google.android.gms.measurement.internal;

public final class w0 {
    private w0() {
    }

    public static t0 e(char c) {
        for (t0 status : t0.values()) {
            if (status.a == c) return status;
        }
        return t0.UNINITIALIZED;
    }
}

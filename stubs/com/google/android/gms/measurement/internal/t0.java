// Stand-in for Google Analytics' consent status under its minified name (`t0`), with a the
// character it is stored as.
package com.google.android.gms.measurement.internal;

public enum t0 {
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');

    public final char a;

    t0(char a) {
        this.a = a;
    }
}

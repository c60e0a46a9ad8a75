// Stand-in for Google Analytics' consent source under its minified name (`h`): where a consent
// setting came from, with a the character it is stored as.
package com.google.android.gms.measurement.internal;

public enum h {
    UNSET('0'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4');

    public final char a;

    h(char a) {
        this.a = a;
    }
}

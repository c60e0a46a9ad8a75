// Stand-in for Google Analytics' network monitor under its minified name (`X`): U() whether the
// device is online.
package com.google.android.gms.measurement.internal;

public class X {
    public boolean connected;

    public boolean U() {
        return connected;
    }
}

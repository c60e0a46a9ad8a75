// Stand-in for the measurement upload outcome under its minified name (`S0`; the served
// measurement SDK keeps it obfuscated under another name); a is the code that is stored.
package com.google.android.gms.measurement.internal;

public enum S0 {
    SUCCESS(1), FAILURE(2), BACKOFF(3);

    public final int a;

    S0(int code) {
        a = code;
    }
}

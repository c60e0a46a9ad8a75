// Stand-in for a measurement upload callback under its minified name (`O0`): d(status, error, body).
package com.google.android.gms.measurement.internal;

public interface O0 {
    void d(int statusCode, Throwable error, byte[] responseBody);
}

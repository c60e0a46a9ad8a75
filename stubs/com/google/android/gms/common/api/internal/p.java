// Stand-in for a Play services API manager callback under its minified name (`p`): h(result) a
// failed connection, kept as the last result.
package com.google.android.gms.common.api.internal;

public class p {
    public com.google.android.gms.common.ConnectionResult last;

    public void h(com.google.android.gms.common.ConnectionResult result) {
        last = result;
    }
}

// Stand-in for a Play services client state under its minified name (`O`): connected (a),
// connect (c), failed (e), suspended (i), begin (k), enqueue (l), disconnect (m), execute (n).
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface O {
    void a(Bundle hint);

    void c();

    void e(com.google.android.gms.common.ConnectionResult result, com.google.android.gms.common.api.e api, boolean optional);

    void i(int cause);

    void k();

    d l(d request);

    boolean m();

    d n(d request);
}

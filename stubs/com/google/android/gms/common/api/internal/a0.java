// Stand-in for a Play services client callback under its minified name (`a0`): h(hint) connected,
// m(cause, byUser) suspended, n(result) failed.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface a0 {
    void h(Bundle hint);

    void m(int cause, boolean initiatedByUser);

    void n(com.google.android.gms.common.ConnectionResult result);
}

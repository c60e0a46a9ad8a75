// Stand-in for a Play services client connection holder under its minified name (`f`): i(hint) it
// connected, e(cause) it was suspended.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public class f {
    public boolean connected;
    public int suspendCause = -1;

    public void i(Bundle hint) {
        connected = true;
    }

    public void e(int cause) {
        connected = false;
        suspendCause = cause;
    }
}

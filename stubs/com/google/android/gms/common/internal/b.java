// Stand-in for a Play services connection callback under its minified name (`b`): i(hint)
// connected, e(cause) suspended.
package com.google.android.gms.common.internal;

import android.os.Bundle;

public interface b {
    void i(Bundle hint);

    void e(int cause);
}

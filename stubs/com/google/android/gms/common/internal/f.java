// Stand-in for a Play services connected callback under its minified name (`f`): i(hint).
package com.google.android.gms.common.internal;

import android.os.Bundle;

public interface f {
    void i(Bundle hint);
}

// Stand-in for a measurement event listener under its minified name (`G1`): a(origin, name, params).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface G1 {
    void a(String origin, String name, Bundle params);
}

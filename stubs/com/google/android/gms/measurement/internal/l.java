// Stand-in for Google Analytics' upload queue database under its minified name (`l`), in memory:
// the rows waiting per app; H(row) removes an uploaded row, M(row) keeps a failed one for a retry,
// G(appId) whether an app has rows left.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class l {
    public final Map<Long, String> rows = new HashMap<>();
    public final Set<Long> retries = new HashSet<>();

    public void H(long rowId) {
        rows.remove(rowId);
        retries.remove(rowId);
    }

    public void M(long rowId) {
        retries.add(rowId);
    }

    public boolean G(String appId) {
        return rows.containsValue(appId);
    }
}

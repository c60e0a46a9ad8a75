// Stand-in for a queued measurement upload row under its minified name (`u1`): a its row id, f
// the time it was queued, in milliseconds.
package com.google.android.gms.measurement.internal;

public final class u1 {
    public final long a;
    public final long f;

    public u1(long rowId, long queuedAt) {
        a = rowId;
        f = queuedAt;
    }
}

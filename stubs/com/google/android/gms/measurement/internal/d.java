// Stand-in for a measurement upload status update under its minified name (`d`): the outcome
// code, the row id and the time the row was queued.
package com.google.android.gms.measurement.internal;

public final class d {
    public final int a;
    public final long b;
    public final long c;

    public d(int status, long rowId, long queuedAt) {
        a = status;
        b = rowId;
        c = queuedAt;
    }
}

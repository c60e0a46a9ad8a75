// Stand-in for Google Analytics' event logger under its minified name (`M0`): F(origin, name, params,
// ...) logs an event; events stay in this list (nothing is sent). b_2 is its hub.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class M0 {
    public final List<Object[]> logged = new ArrayList<>();
    /** The measurement hub (k0) this logger belongs to. */
    public Object b_2;

    /** Checks that the call runs on the measurement thread; this stand-in has no such thread. */
    public void A() {
    }

    public void F(String origin, String name, Bundle params, boolean custom, boolean intercept, long timestampMs) {
        logged.add(new Object[] {origin, name, params, timestampMs});
    }
}

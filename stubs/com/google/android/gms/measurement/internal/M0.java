// Stand-in for Google Analytics' event logger under its minified name (`M0`): F(origin, name, params,
// ...) logs an event; events stay in this list (nothing is sent).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class M0 {
    public final List<Object[]> logged = new ArrayList<>();

    public void F(String origin, String name, Bundle params, boolean custom, boolean intercept, long timestampMs) {
        logged.add(new Object[] {origin, name, params, timestampMs});
    }
}

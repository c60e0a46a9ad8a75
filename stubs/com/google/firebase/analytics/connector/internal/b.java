// Stand-in for Firebase's analytics event listener under its minified name (`b`, built with its
// owner and a kind): it hears each measurement event and keeps the last one.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class b implements AppMeasurementSdk.OnEventListener {
    public final Object owner;
    public final int kind;
    public String lastName;
    public Bundle lastParams;

    public b(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestamp) {
        lastName = name;
        lastParams = params;
    }
}

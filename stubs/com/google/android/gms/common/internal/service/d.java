// Stand-in for Play services' telemetry logging API under its minified name (`d`): a the API.
package com.google.android.gms.common.internal.service;

public final class d {
    public static final com.google.android.gms.common.api.e a = new com.google.android.gms.common.api.e("ClientTelemetry.API");

    private d() {
    }
}

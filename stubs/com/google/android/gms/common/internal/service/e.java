// Stand-in for Play services' telemetry logging client under its minified name (`e`): getService() its
// service proxy, once bound.
package com.google.android.gms.common.internal.service;

public class e {
    public b service;

    public Object getService() {
        return service;
    }
}

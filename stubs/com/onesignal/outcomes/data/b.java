// Stand-in for OneSignal's outcome repository under its minified name (`b`): the logger client, the
// outcome store, the service and its version.
package com.onesignal.outcomes.data;

public class b {
    public final Object client;
    public final Object store;
    public final c service;
    public final int version;

    public b(Object client, Object store, c service, int version) {
        this.client = client;
        this.store = store;
        this.service = service;
        this.version = version;
    }
}

// Stand-in for the connecting state of the Play services API client (minified `K`): it queues
// requests until connected; k() begins connecting, m() disconnects.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import java.util.concurrent.locks.Lock;

public class K implements O {
    private final Q client;
    public boolean connecting;

    public K(Q client, Object m, Object n, Object d, Object o, Lock lock, Object c) {
        this.client = client;
    }

    @Override public void a(Bundle hint) { connecting = false; }
    @Override public void c() { connecting = true; }
    @Override public void e(com.google.android.gms.common.ConnectionResult result, com.google.android.gms.common.api.e api, boolean optional) { connecting = false; }
    @Override public void i(int cause) { connecting = false; }
    @Override public void k() { connecting = true; }

    @Override
    public d l(d request) {
        client.r.v.add(request);
        return request;
    }

    @Override
    public boolean m() {
        connecting = false;
        return true;
    }

    @Override
    public d n(d request) {
        return l(request);
    }
}

// Stand-in for a minified service connection (`o`, built with its owner and a kind): b the
// messenger of the bound service while it is connected.
package com.google.android.play.core.appupdate.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

public final class o implements ServiceConnection {
    public final Object owner;
    public final int kind;
    public Messenger b;

    public o(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        b = new Messenger(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        b = null;
    }
}

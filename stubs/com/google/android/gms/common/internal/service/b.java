// Stand-in for Play services' telemetry logging service proxy under its minified name (`b`): zaa() a
// request parcel, zad(code, data) sends it one way.
package com.google.android.gms.common.internal.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class b {
    private final IBinder remote;

    public b(IBinder remote) {
        this.remote = remote;
    }

    public Parcel zaa() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return data;
    }

    public void zad(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}

// Stand-in for the maps SDK's remote delegate proxy under its minified name (`C`): zza() a request
// parcel carrying the interface token, zzc(code, data) sends it to the remote map and gives the reply.
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class C {
    private final IBinder remote;
    private final String descriptor;

    public C(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel zza() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel zzc(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}

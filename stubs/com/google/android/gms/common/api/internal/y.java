// Stand-in for the Play services sign-in client connection under its minified name (`y`): r its lock,
// p the last connection result, q whether a suspension is being handled, d its callbacks (e(cause)
// a suspension). n(client) hands the result on; m(client, cause, byUser) reports a suspension.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class y {
    public final Lock r = new ReentrantLock();
    public com.google.android.gms.common.ConnectionResult p;
    public boolean q;
    public final f d = new f();
    public com.google.android.gms.common.ConnectionResult handed;
    public int suspendCause = -1;

    public static void n(y client) {
        client.handed = client.p;
    }

    public static void m(y client, int cause, boolean initiatedByUser) {
        client.suspendCause = cause;
        client.d.e(cause);
    }
}

// Stand-in for firebase-auth's internal handler class (sign-in, not served): a Handler on the given looper.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Handler;
import android.os.Looper;

public class zze extends Handler {
    public zze(Looper looper) {
        super(looper);
    }
}

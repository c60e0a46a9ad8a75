// Stand-in for firebase-auth's internal token refresher (sign-in, not served): the state that the app's
// refresh callbacks keep on it (next refresh time a, delay b in seconds, handler c, refresh task d) and its
// log e.
package com.google.firebase.auth.internal;

import android.os.Handler;

import com.google.android.gms.common.logging.Logger;

public class i {
    public static final Log e = new Log("TokenRefresher");

    public long a;
    public long b;
    public Handler c;
    public Runnable d;

    public static final class Log extends Logger {
        Log(String tag) {
            super(tag);
        }

        public void c(String message) {
            v(message);
        }
    }
}

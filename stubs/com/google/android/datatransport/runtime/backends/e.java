// Stand-in for the transport backend creation context factory under its minified name (`e`).
package com.google.android.datatransport.runtime.backends;

import android.content.Context;

public class e {
    public final Context context;
    public final Object wallClock;
    public final Object monotonicClock;

    public e(Context context, Object wallClock, Object monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}

// Minified (R8) name of play app-update's AppUpdateManager implementation, around the served manager: a is
// its update service and c its context.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class d {
    public final AppUpdateManager manager;
    public final i a = new i();
    public final Context c;

    public d(Context context) {
        c = context.getApplicationContext();
        manager = AppUpdateManagerFactory.create(c);
    }
}

// Minified (R8) name of play app-update's AppUpdateInfo, around the served one: a is the update
// availability, b the install status, i tells whether the update flow was already started for it, and
// a(options) is the intent that starts the flow (null when the options are not allowed).
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class a {
    public final AppUpdateInfo info;
    public final int a;
    public final int b;
    public boolean i;

    public a(AppUpdateInfo info) {
        this.info = info;
        a = info.updateAvailability();
        b = info.installStatus();
    }

    public PendingIntent a(AppUpdateOptions options) {
        return info.zza(options);
    }
}

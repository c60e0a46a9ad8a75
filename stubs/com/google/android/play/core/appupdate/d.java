// Minified (R8) name of play app-update's AppUpdateManager implementation, around the served manager: a is
// its update service and c its context; the three-argument form is built from its service, helper and context.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class d {
    public final AppUpdateManager manager;
    public final i a;
    public final Context c;
    public final i service;
    public final c helper;
    public final Context context;

    public d(Context context) {
        this(new i(), null, context);
    }

    public d(i service, c helper, Context context) {
        this.c = context.getApplicationContext();
        this.context = context;
        this.manager = AppUpdateManagerFactory.create(this.c);
        this.a = service;
        this.service = service;
        this.helper = helper;
    }
}

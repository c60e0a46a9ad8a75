// Stand-in for play-core's app-update manager under its minified name (`d`), built from its service,
// helper and context.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class d {
    public final i service;
    public final c helper;
    public final Context context;

    public d(i service, c helper, Context context) {
        this.service = service;
        this.helper = helper;
        this.context = context;
    }
}

// Stand-in for play-core's app-update helper under its minified name (`c`), built on the app context.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class c {
    public final Context context;

    public c(Context context) {
        this.context = context;
    }
}

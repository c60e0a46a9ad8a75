// Stand-in for a minified logging helper (`b`): p(tag) the log tag to use, l(value, tag, format)
// logs one formatted value when that tag is loggable.
package com.google.android.play.core.appupdate;

import android.util.Log;

public final class b {
    private b() {
    }

    public static String p(String tag) {
        return tag;
    }

    public static void l(Object value, String tag, String format) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, value));
    }
}

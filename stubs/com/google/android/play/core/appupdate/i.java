// Minified (R8) name of play app-update's update service: e is its log ("PlayCore") and a_2 the client bound
// to the Play Store's update service. That service can't be had here, so a_2 stays null and the app's
// completeUpdate path fails its task as its code expects.
package com.google.android.play.core.appupdate;

import android.os.Handler;
import android.util.Log;

public class i {
    public static final Logger e = new Logger("PlayCore");

    public Client a_2;

    public static final class Logger {
        public final String a_2;

        Logger(String tag) {
            a_2 = tag;
        }

        public void e(String format, Object... args) {
            if (Log.isLoggable(a_2, Log.INFO)) Log.i(a_2, String.format(format, args));
        }
    }

    public interface Client {
        Handler a();
    }
}

// Stand-in for OneSignal's preferences under their minified name (`r1`): b(prefs, key, default) a
// flag and e(prefs, key, default) a text, read through the served OneSignalPrefs.
package com.onesignal;

public final class r1 {
    private r1() {
    }

    public static boolean b(String prefsName, String key, boolean defaultValue) {
        return OneSignalPrefs.getBool(prefsName, key, defaultValue);
    }

    public static String e(String prefsName, String key, String defaultValue) {
        return OneSignalPrefs.getString(prefsName, key, defaultValue);
    }
}

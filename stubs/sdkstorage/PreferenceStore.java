// Stand-in for the UPI payment SDK's top-level packages (not served): the SDK's key-value store over SharedPreferences.
package sdkstorage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}

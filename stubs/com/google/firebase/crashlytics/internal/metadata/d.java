// Stand-in for Crashlytics' custom keys under their minified name (`d`): a() the keys and values.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.HashMap;
import java.util.Map;

public class d {
    private final Map<String, String> keys = new HashMap<>();

    public synchronized Map<String, String> a() {
        return new HashMap<>(keys);
    }

    public synchronized void put(String key, String value) {
        keys.put(key, value);
    }
}
